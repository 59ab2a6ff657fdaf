package video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import editor.ProgressListener;

/**
 * The editor's preview (glPlayerView): a VideoPlayerView that puts up its own TextureView, so the
 * render thread and the player start as soon as the view gets a surface, tells a ProgressListener
 * where playback is, and can be released and set up again.
 */
public class EffectPlayerView extends VideoPlayerView {
    public static final long PROGRESS_INTERVAL_MS = 100;
    public ProgressListener progressListener;
    // The SurfaceTexture the render thread draws into, kept while the TextureView is off the overlay
    public SurfaceTexture keptSurface;

    // While the player exists: the position goes to positionMs (the time the renderer draws at) and,
    // while it plays, to the listener
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = mediaPlayer;
            if (mp == null) {
                return;
            }
            try {
                if (mp.isPlaying()) {
                    positionMs = mp.getCurrentPosition();
                    ProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(positionMs, mp.getDuration());
                    }
                }
            } catch (IllegalStateException ignore) {
                // released between the check and the call
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public EffectPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Puts a new TextureView on the overlay; its surface starts the render thread and the player
     * (onSurfaceTextureAvailable). Also brings the preview back after release().
     */
    public void init() {
        running = true;
        if (textureView != null) {
            overlay.removeView(textureView);
        }
        // The editor takes this view off the overlay and puts it back when an effect is pressed
        // during playback. A TextureView makes a new SurfaceTexture when it comes back, which the
        // render thread and the player do not know, so it gets the one they draw into instead.
        textureView = new TextureView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                SurfaceTexture kept = keptSurface;
                keptSurface = null;
                if (kept != null && getSurfaceTexture() == null && !kept.isReleased()) {
                    setSurfaceTexture(kept);
                }
            }
        };
        textureView.setSurfaceTextureListener(this);
        overlay.addView(textureView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
        removeCallbacks(progressTask);
        post(progressTask);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // While the pipeline runs the surface is kept (not released) for the TextureView to take
        // back; after release() the TextureView frees it
        if (running) {
            keptSurface = surface;
            return super.onSurfaceTextureDestroyed(surface);
        }
        return true;
    }

    // A preview released for the save dialog comes back when the screen is shown again (after the
    // rewarded ad or the share screen)
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && textureView == null && isAttachedToWindow()) {
            init();
        }
    }

    /**
     * Stops the render loop and frees the player, the renderer's input, the EGL context and the
     * TextureView. init() sets the preview up again.
     */
    public void release() {
        pause();
        running = false;
        removeCallbacks(progressTask);
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        if (mp != null) {
            mp.release();
        }
        VideoRenderer r = renderer;
        if (r != null) {
            r.release();
        }
        EglCore egl = eglCore;
        if (egl != null) {
            egl.release();
        }
        if (textureView != null) {
            overlay.removeView(textureView);
            textureView = null;
        }
        SurfaceTexture kept = keptSurface;
        keptSurface = null;
        if (kept != null) {
            kept.release();
        }
    }
}
