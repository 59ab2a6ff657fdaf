package app.ui.handlers;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Holds the running FfmpegTask; FfmpegTask stores one in Config.statisticsCallbackFunction
 * before executing. ffmpeg's statistics come here and move the export dialog's progress.
 */
public final class TaskOwner implements StatisticsCallback {
    public final FfmpegTask task;

    public TaskOwner(FfmpegTask task) {
        this.task = task;
    }

    /**
     * The output time done (ms) against the template's duration (s), e.g. 11500 ms of 23 s is 50 %.
     * Called on ffmpeg's thread, so the dialog is updated on the UI thread.
     */
    @Override
    public void apply(Statistics statistics) {
        int duration = task.activity.duration;
        if (duration <= 0) {
            return;
        }
        int progress = (int) Math.min(100, statistics.getTime() * 100L / (duration * 1000L));
        task.activity.runOnUiThread(new ProgressUpdateRunnable(task, progress));
    }
}
