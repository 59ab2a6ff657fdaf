/*
 * Sets the export dialog's progress bar and label to one percentage value. TaskOwner posts it to
 * the UI thread.
 */
package app.ui.handlers;

public class ProgressUpdateRunnable implements Runnable {

    public final FfmpegTask task;
    public final int progress;

    public ProgressUpdateRunnable(FfmpegTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        task.activity.progressBar.setProgress(progress);
        // For example, 50 shows as "50 %".
        task.activity.progressText.setText(progress + " %");
    }
}
