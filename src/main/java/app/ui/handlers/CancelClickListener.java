package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

/**
 * Cancel in the download dialog of VideoPlayActivity.
 */
public class CancelClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public CancelClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The copy loop stops at its next read; its onPostExecute then deletes the partial file
        // and sets the flag back. The dialog closes now, even when no download is running.
        activity.isDownloading = false;
        activity.downloadDialog.dismiss();
    }
}
