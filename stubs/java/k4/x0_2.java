// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer2.SimpleExoPlayer, obfuscated as k4.x0_2),
// under both its obfuscated and its readable member names. A plain stand-in: it keeps its state (source, play when
// ready, state, repeat mode, position, volume, speed, listeners), tells its listeners of changes, plays nothing.
package k4;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.PlaybackParameters;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class x0_2 extends t_2 {
    public static final String TAG = "SimpleExoPlayer";
    public final Context context;
    public final r5.j_2 trackSelector;
    // The inner player (ExoPlayerImpl); callers add listeners to its list c.h directly
    public final Impl c = new Impl();
    // The thread the player was made on: it is used from there, and its callbacks run there
    public final Looper looper;
    public final Handler handler;
    public f5.s_2 source;
    public boolean playWhenReady;
    public int playbackState = 1;
    public int repeatMode;
    // Position at clockStartMs; while playing it runs on at the playback speed
    public long positionMs;
    public long clockStartMs;
    // Length of the source in ms, -1 while unknown (then it never ends)
    public long durationMs = -1;
    public float volume = 1f;
    public PlaybackParameters parameters = new PlaybackParameters(1f, 1f, false);
    // Counts prepare/stop/release, so a source check that comes back late is dropped
    public int preparation;
    // Events wait here while a listener is being told of an earlier one, so all listeners hear them in order
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public boolean dispatching;
    public final Runnable endTask = this::reachEnd;

    public static class Impl {
        public final CopyOnWriteArrayList<t_2.a> h = new CopyOnWriteArrayList<>();
    }

    public x0_2(Context context, r5.j_2 trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    // setPlayWhenReady
    @Override
    public void J(boolean playWhenReady) {
        update(playWhenReady, playbackState);
    }

    // setRepeatMode
    @Override
    public void W(int repeatMode) {
        sync();
        this.repeatMode = repeatMode;
        update(playWhenReady, playbackState);
        tell(l -> l.e(repeatMode));
    }

    // prepare(mediaSource, resetPosition, resetState): buffering at once, ready once the source is checked
    public void d(f5.s_2 mediaSource, boolean resetPosition, boolean resetState) {
        final int id = ++preparation;
        source = mediaSource;
        durationMs = -1;
        update(playWhenReady, 2);
        if (resetPosition) {
            positionMs = 0;
        }
        new Thread(() -> {
            long duration;
            Exception error = null;
            try {
                duration = probe(context, mediaSource);
            } catch (Exception e) {
                duration = -1;
                error = e;
            }
            final long length = duration;
            final Exception failure = error;
            handler.post(() -> {
                if (id != preparation) {
                    return;
                }
                if (failure != null) {
                    update(playWhenReady, 1);
                    tell(l -> l.p(new b0_2(failure)));
                } else {
                    durationMs = length;
                    update(playWhenReady, 3);
                }
            });
        }, "player-prepare").start();
    }

    public void prepare(f5.s_2 mediaSource, boolean resetPosition, boolean resetState) {
        d(mediaSource, resetPosition, resetState);
    }

    // seekTo(windowIndex, positionMs); a seek out of the ended state makes the player ready again
    public void O(int windowIndex, long positionMs) {
        sync();
        this.positionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        update(playWhenReady, playbackState == 4 ? 3 : playbackState);
        tell(l -> l.o(1));
        tell(q0_2.b_2::c);
    }

    // stop(reset): idle; with reset the source and position are forgotten
    public void m(boolean reset) {
        preparation++;
        update(playWhenReady, 1);
        if (reset) {
            source = null;
            positionMs = 0;
            durationMs = -1;
        }
    }

    // release(): no more events to anyone
    public void e() {
        preparation++;
        handler.removeCallbacks(endTask);
        playbackState = 1;
        c.h.clear();
        pending.clear();
    }

    // verifyApplicationThread: warns (as the library does) when used from another thread
    public void o() {
        if (Looper.myLooper() != looper) {
            Log.w(TAG, "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    @Override
    public void addListener(q0_2.b_2 listener) {
        o();
        c.h.addIfAbsent(new t_2.a(listener));
    }

    @Override
    public void removeListener(q0_2.b_2 listener) {
        c.h.remove(new t_2.a(listener));
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        sync();
        this.parameters = parameters != null ? parameters : new PlaybackParameters(1f, 1f, false);
        update(playWhenReady, playbackState);
        PlaybackParameters now = this.parameters;
        tell(l -> l.H(now));
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == 3;
    }

    // Where playback is now: with repeat the position wraps at the end, without it stops there
    public long position() {
        if (!isPlaying()) {
            return positionMs;
        }
        long p = positionMs + (long) ((SystemClock.uptimeMillis() - clockStartMs) * parameters.speed);
        if (durationMs > 0) {
            p = repeatMode == 0 ? Math.min(p, durationMs) : p % durationMs;
        }
        return p;
    }

    // Fixes the running position before anything that changes how it runs
    public void sync() {
        positionMs = position();
        clockStartMs = SystemClock.uptimeMillis();
    }

    // Sets play-when-ready and state, plans the end (only without repeat and with a known length) and tells listeners
    public void update(boolean playWhenReady, int state) {
        boolean wasPlaying = isPlaying();
        sync();
        boolean changed = playWhenReady != this.playWhenReady || state != playbackState;
        this.playWhenReady = playWhenReady;
        playbackState = state;
        handler.removeCallbacks(endTask);
        if (isPlaying() && repeatMode == 0 && durationMs > 0) {
            handler.postDelayed(endTask, (long) ((durationMs - positionMs) / parameters.speed));
        }
        boolean playing = isPlaying();
        if (changed) {
            tell(l -> l.f(playWhenReady, state));
        }
        if (playing != wasPlaying) {
            tell(l -> l.L(playing));
        }
    }

    public void reachEnd() {
        sync();
        positionMs = durationMs;
        update(playWhenReady, 4);
    }

    // Queues one event for every listener and, unless already dispatching, delivers the queue in order
    public void tell(Consumer<q0_2.b_2> event) {
        for (t_2.a holder : c.h) {
            pending.add(() -> event.accept(holder.listener));
        }
        if (dispatching) {
            return;
        }
        dispatching = true;
        try {
            while (!pending.isEmpty()) {
                pending.poll().run();
            }
        } finally {
            dispatching = false;
        }
    }

    // Checks the source can be read and finds its length in ms (-1 when the platform cannot tell)
    public static long probe(Context context, f5.s_2 source) throws Exception {
        if (!(source instanceof f5.p_2)) {
            return -1;
        }
        Uri uri = ((f5.p_2) source).uri;
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
        if (scheme.equals("file") && !new File(uri.getPath()).isFile()) {
            throw new FileNotFoundException(uri.getPath());
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            if (scheme.equals("file")) {
                r.setDataSource(uri.getPath());
            } else if (scheme.startsWith("http")) {
                r.setDataSource(uri.toString(), new HashMap<>());
            } else {
                r.setDataSource(context, uri);
            }
            String duration = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
