package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

public class TemplateTouchListener implements View.OnTouchListener {
    public final TemplateActivity.VideoAdapter holder;
    public final TemplateActivity.VideoAdapter.VideoViewHolder item;

    public TemplateTouchListener(TemplateActivity.VideoAdapter holder, TemplateActivity.VideoAdapter.VideoViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Plays the touch animation on every touch event, down, move and up alike. Returning false
        // leaves the event unconsumed, so the row's click listener still fires.
        item.itemContainer.startAnimation(AnimationUtils.loadAnimation(holder.activity, R.anim.anim_list_item_touch));
        return false;
    }
}
