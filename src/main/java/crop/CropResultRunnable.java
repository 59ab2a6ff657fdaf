package crop;

import android.view.View;
import android.widget.Toast;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Crop.CropActivity;

/**
 * Runs on the UI thread once the crop screen's image is loaded: swaps the spinner for the
 * controls, shows the image in crop mode and wires the Done, Crop, Full, Back and blur controls.
 */
public final class CropResultRunnable implements Runnable {
    public final CropActivity.LoadImageTask task;

    public CropResultRunnable(CropActivity.LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CropActivity activity = task.activity;
        activity.progressBar.setVisibility(View.GONE);
        activity.nextLayout.setVisibility(View.VISIBLE);
        // A file that could not be decoded leaves nothing to crop: the slot keeps what it had
        if (activity.originalBitmap == null) {
            Toast.makeText(activity, "Unable to load this image", Toast.LENGTH_SHORT).show();
            activity.finishWithResult(null, true);
            return;
        }
        CropActivity.updateSelection(activity, activity.isCropSelected);
        activity.doneText.setOnClickListener(activity.new DoneClickListener());
        activity.cropButton.setOnClickListener(activity.new CropClickListener());
        activity.fullButton.setOnClickListener(activity.new FullClickListener());
        activity.backButton.setOnClickListener(activity.new BackClickListener());
        activity.blurSeekBar.setOnSeekBarChangeListener(activity.new BlurSeekListener());
    }
}
