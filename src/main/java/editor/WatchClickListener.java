package editor;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;
import com.tordevex.magiceffect.musicvideomaker.VideoEditor.VideoEditActivity;

import java.io.File;
import java.io.IOException;

import ads.AdManager;
import ads.RewardListener;
import codec.Decoder;
import common.AdUtils;
import helpers.AppHelper;
import helpers.ScanCompletedListener;
import media.FrameSink;
import media.NoFilter;
import options.SourceType;
import video.EffectPlayerView;
import video.Project;
import video.VideoRenderer;

/**
 * Watch of the editor's save dialog: closes it and runs the reward step; once that reports, the
 * project is saved to its output path (videoProcessConfig.path) through the renderer, with the
 * effect ranges held, and the share screen opens with the saved video.
 */
public class WatchClickListener implements View.OnClickListener {
    public static final String TAG = "WatchClickListener";
    public final VideoEditActivity activity;
    public final Dialog dialog;

    public WatchClickListener(VideoEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AdManager adManager = AdManager.getInstance(activity);
        // As for the creating screen's export: either flag true counts as earned
        AdManager.ChoiceListener listener = new AdManager.ChoiceListener() {
            @Override
            public void onChoice(boolean success, boolean ok) {
                if (success || ok) {
                    save();
                }
            }
        };
        AdUtils.getRewardAd(AdManager.context).loadReward(true, new RewardListener(adManager, listener));
    }

    /**
     * Renders the source video (project name) into the output path off the UI thread, with the
     * preview's effect chain (newest first), then opens the share screen.
     */
    public void save() {
        final Project project = activity.getVideoProcessConfig();
        EffectPlayerView preview = activity.findViewById(R.id.glPlayerView);
        final VideoRenderer renderer = new VideoRenderer(new NoFilter(), preview.filterList);
        renderer.sourceType = SourceType.FILE;
        final long durationMs = activity.getVideoDuration();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    renderer.decoder = new Decoder(project.name, durationMs);
                    renderer.frameSink = new FrameSink(project.path);
                    renderer.render(renderer.decoder, renderer.frameSink);
                } catch (IOException e) {
                    Log.w(TAG, "not saved: " + project.path, e);
                    new File(project.path).delete();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Video not saved", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        share(project.path);
                    }
                });
            }
        }, "editor-save").start();
    }

    // Registers the new file with the media store and opens the share screen with it
    public void share(String path) {
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, null,
                new ScanCompletedListener(AppHelper.getInstance()));
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        intent.putExtra(MyApplication.instance.videoPathName, path);
        intent.putExtra("FlagBoolean", false);
        activity.startActivity(intent);
    }
}
