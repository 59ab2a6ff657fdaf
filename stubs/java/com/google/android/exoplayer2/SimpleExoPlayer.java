// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer2.SimpleExoPlayer). A plain stand-in: it
// keeps its state (source, play when ready, state, repeat mode, position, volume, speed, listeners), tells its
// listeners of changes, plays nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class SimpleExoPlayer extends BasePlayer {
    public static final String TAG = "SimpleExoPlayer";
    public final Context context;
    public final TrackSelector trackSelector;
    // The inner player (ExoPlayerImpl); callers add listeners to its list player.listeners directly
    public final Impl player = new Impl();
    // The thread the player was made on: it is used from there, and its callbacks run there
    public final Looper looper;
    public final Handler handler;
    public MediaSource source;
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
        public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    }

    public SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        update(playWhenReady, playbackState);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        sync();
        this.repeatMode = repeatMode;
        update(playWhenReady, playbackState);
        tell(l -> l.onRepeatModeChanged(repeatMode));
    }

    // Buffering at once, ready once the source is checked
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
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
                    tell(l -> l.onPlayerError(new ExoPlaybackException(failure)));
                } else {
                    durationMs = length;
                    update(playWhenReady, 3);
                }
            });
        }, "player-prepare").start();
    }

    // A seek out of the ended state makes the player ready again
    public void seekTo(int windowIndex, long positionMs) {
        sync();
        this.positionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        update(playWhenReady, playbackState == 4 ? 3 : playbackState);
        tell(l -> l.onPositionDiscontinuity(1));
        tell(Player.EventListener::onSeekProcessed);
    }

    // Idle; with reset the source and position are forgotten
    public void stop(boolean reset) {
        preparation++;
        update(playWhenReady, 1);
        if (reset) {
            source = null;
            positionMs = 0;
            durationMs = -1;
        }
    }

    // No more events to anyone
    public void release() {
        preparation++;
        handler.removeCallbacks(endTask);
        playbackState = 1;
        player.listeners.clear();
        pending.clear();
    }

    // Warns (as the library does) when used from another thread
    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            Log.w(TAG, "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        verifyApplicationThread();
        player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        player.listeners.remove(new BasePlayer.ListenerHolder(listener));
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
        tell(l -> l.onPlaybackParametersChanged(now));
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == 3;
    }

    // Where playback is now: with repeat the position wraps at the end, without it stops there
    public long position() {
        if (!isPlaying()) {
            return positionMs;
        }
        long current = positionMs + (long) ((SystemClock.uptimeMillis() - clockStartMs) * parameters.speed);
        if (durationMs > 0) {
            current = repeatMode == 0 ? Math.min(current, durationMs) : current % durationMs;
        }
        return current;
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
            tell(l -> l.onPlayerStateChanged(playWhenReady, state));
        }
        if (playing != wasPlaying) {
            tell(l -> l.onIsPlayingChanged(playing));
        }
    }

    public void reachEnd() {
        sync();
        positionMs = durationMs;
        update(playWhenReady, 4);
    }

    // Queues one event for every listener and, unless already dispatching, delivers the queue in order
    public void tell(Consumer<Player.EventListener> event) {
        for (BasePlayer.ListenerHolder holder : player.listeners) {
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
    public static long probe(Context context, MediaSource source) throws Exception {
        if (!(source instanceof ExtractorMediaSource)) {
            return -1;
        }
        Uri uri = ((ExtractorMediaSource) source).uri;
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
        if (scheme.equals("file") && !new File(uri.getPath()).isFile()) {
            throw new FileNotFoundException(uri.getPath());
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (scheme.equals("file")) {
                retriever.setDataSource(uri.getPath());
            } else if (scheme.startsWith("http")) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else {
                retriever.setDataSource(context, uri);
            }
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
}
