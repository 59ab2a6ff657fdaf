// Stand-in for JiaoZiVideoPlayer's JZVideoPlayerStandard (cn.jzvd.JZVideoPlayerStandard): the player with its
// thumbnail (shown until playback starts and again at the end) and its tiny-window back button.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    public ImageView tinyBackImageView;

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tinyBackImageView = new ImageView(context);
        tinyBackImageView.setVisibility(View.GONE);
        addView(tinyBackImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back from the fullscreen window to the normal layout
        tinyBackImageView.setOnClickListener(v -> {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                currentScreen = SCREEN_LAYOUT_NORMAL;
                onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
            }
        });
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // The thumbnail stands in for the picture while nothing plays
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE;
        thumbImageView.setVisibility(showThumb ? View.VISIBLE : View.GONE);
    }
}
