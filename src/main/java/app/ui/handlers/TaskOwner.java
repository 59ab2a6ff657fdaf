package app.ui.handlers;

/**
 * Holds the running FfmpegTask; FfmpegTask stores one in Config.b before executing.
 */
public final class TaskOwner {
    public final FfmpegTask task;

    public TaskOwner(FfmpegTask task) {
        this.task = task;
    }
}
