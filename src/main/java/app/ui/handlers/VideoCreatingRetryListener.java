package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

public class VideoCreatingRetryListener implements View.OnClickListener {
    public final VideoCreatingActivity activity;
    public final Dialog dialog;

    public VideoCreatingRetryListener(VideoCreatingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reopens image picking for emptyIndex before closing the dialog, so the same slot is
        // chosen again.
        activity.openGalleryForImage(activity.emptyIndex);
        dialog.dismiss();
    }
}
