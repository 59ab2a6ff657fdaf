package app.ui.handlers;

public class ProgressUpdateRunnable implements Runnable {

    public final FfmpegTask holder;
    public final int progress;

    public ProgressUpdateRunnable(FfmpegTask holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    /**
     * Sets the bar and the label together, e.g. 42 shows as "42 %".
     */
    @Override
    public void run() {
        holder.activity.progressBar.setProgress(progress);
        holder.activity.progressText.setText(progress + " %");
    }
}
