/*
 * Plays the touch animation on a template list item when it is touched.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

public class TemplateTouchListener implements View.OnTouchListener {
    public final TemplateActivity.VideoAdapter adapter;
    public final TemplateActivity.VideoAdapter.VideoViewHolder viewHolder;

    public TemplateTouchListener(TemplateActivity.VideoAdapter adapter, TemplateActivity.VideoAdapter.VideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onTouch fires for each MotionEvent (down, moves, up), so the animation restarts on every
        // one.
        viewHolder.itemContainer.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.anim_list_item_touch));
        // Returning false leaves the event unconsumed, so the item's click listener still receives
        // the click.
        return false;
    }
}
