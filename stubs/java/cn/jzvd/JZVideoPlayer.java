// Stand-in for JiaoZiVideoPlayer's JZVideoPlayer (cn.jzvd.JZVideoPlayer). A plain stand-in: it keeps its state
// (url, screen, play state, position, saved progress), tells the user-action hook of the end, plays nothing.
package cn.jzvd;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JZVideoPlayer extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    // Where positions are kept between pause and the next start, per url (the library's preference file)
    public static final String PROGRESS_PREFS = "JZVD_PROGRESS";
    public static JZUserAction JZ_USER_EVENT;

    public int currentScreen = -1;
    public int currentState = CURRENT_STATE_NORMAL;
    public String url;
    public Object[] objects;
    // Position at clockStartMs; it runs on while playing
    public long positionMs;
    public long clockStartMs;
    // Length of the video in ms, -1 while unknown (then it never ends)
    public long durationMs = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable endTask = this::onAutoCompletion;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // setUp(url, screen, title...)
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        positionMs = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    // Starts from the saved position; any other player in use stops
    public void startVideo() {
        JZVideoPlayer old = JZVideoPlayerManager.current;
        if (old != null && old != this) {
            old.pause();
            old.setState(CURRENT_STATE_NORMAL);
        }
        JZVideoPlayerManager.current = this;
        durationMs = probe(url);
        positionMs = getContext().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).getLong(url, 0);
        play();
    }

    public void play() {
        clockStartMs = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        handler.removeCallbacks(endTask);
        if (durationMs > 0) {
            handler.postDelayed(endTask, Math.max(0, durationMs - positionMs));
        }
    }

    // Stops the clock and keeps the position for the next start
    public void pause() {
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        positionMs += SystemClock.uptimeMillis() - clockStartMs;
        handler.removeCallbacks(endTask);
        getContext().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit().putLong(url, positionMs).apply();
        setState(CURRENT_STATE_PAUSE);
    }

    public void onAutoCompletion() {
        positionMs = 0;
        getContext().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit().remove(url).apply();
        setState(CURRENT_STATE_AUTO_COMPLETE);
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
    }

    // Subclasses show or hide their parts here
    public void setState(int state) {
        currentState = state;
    }

    public void onEvent(int type) {
        if (JZ_USER_EVENT != null) {
            JZ_USER_EVENT.onEvent(type, url, currentScreen, objects);
        }
    }

    // Length of a local video in ms, or -1 when the platform cannot tell
    public static long probe(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    public static void setJzUserAction(JZUserAction action) {
        JZ_USER_EVENT = action;
    }

    // Forgets the saved position of url (of every url when null)
    public static void clearSavedProgress(Context context, String url) {
        if (url == null) {
            context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        } else {
            context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit().remove(url).apply();
        }
    }

    // Pauses the player in use (activity paused)
    public static void goOnPlayOnPause() {
        if (JZVideoPlayerManager.current != null) {
            JZVideoPlayerManager.current.pause();
        }
    }

    // Plays on the player paused by goOnPlayOnPause (activity resumed)
    public static void goOnPlayOnResume() {
        JZVideoPlayer player = JZVideoPlayerManager.current;
        if (player != null && player.currentState == CURRENT_STATE_PAUSE) {
            player.play();
        }
    }
}
