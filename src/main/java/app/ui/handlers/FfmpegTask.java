package app.ui.handlers;

import android.widget.Toast;

import com.arthenica.mobileffmpeg.CommandOutputLogCallback;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

import java.io.File;

public class FfmpegTask implements Runnable {
    public final String[] commands;
    public final VideoCreatingActivity activity;

    public FfmpegTask(VideoCreatingActivity activity, String[] commands) {
        this.activity = activity;
        this.commands = commands;
    }

    @Override
    public void run() {
        Config.logCallbackFunction = new CommandOutputLogCallback();
        Config.statisticsCallbackFunction = new TaskOwner(this);
        String[] commands = this.commands;
        FFmpeg.lastCommandOutput = new StringBuffer();
        // Blocks until FFmpeg finishes; a return code of 0 means success. The code is also kept in
        // FFmpeg.lastReturnCode.
        int rc = Config.nativeExecute(commands);
        FFmpeg.lastReturnCode = rc;
        // Only a zero code marks the activity ready and opens the next screen; either way the
        // progress dialog closes.
        if (rc == 0) {
            activity.isReady = true;
            activity.progressDialog.dismiss();
            activity.openNextScreen();
        } else {
            String outputPath = activity.outputPath;
            // Delete the output file when the command fails
            File videoFile = new File(activity.outputPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
            // The dialog cannot be cancelled, so it is closed here and the user is told
            activity.progressDialog.dismiss();
            activity.runOnUiThread(() -> Toast.makeText(activity, "Video export failed", Toast.LENGTH_SHORT).show());
        }
    }
}
