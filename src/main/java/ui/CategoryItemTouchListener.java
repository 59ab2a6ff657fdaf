/*
 * Touch feedback for one row of the category screen's video list: each touch event given to
 * onTouch restarts the row animation, loaded with the adapter's activity as context.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

public class CategoryItemTouchListener implements View.OnTouchListener {
    public final CategoryWiseActivity.VideoAdapter adapter;
    /**
     * The animation plays on this holder's itemView, not on the view v that the listener is set
     * on.
     */
    public final CategoryWiseActivity.VideoAdapter.VideoViewHolder holder;

    public CategoryItemTouchListener(CategoryWiseActivity.VideoAdapter adapter, CategoryWiseActivity.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The event's action is not checked, so a down, each move and an up all restart the animation.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Plays the touch animation on the whole row; returning false lets the click still fire.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.anim_list_item_touch));
        return false;
    }
}
