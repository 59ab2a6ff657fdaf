/*
 * Plays a video through a TextureView: once the surface is available, a background thread sets up
 * EGL and a VideoRenderer sharing this view's FilterChain, then posts to the UI thread the
 * creation of a looping MediaPlayer that feeds the renderer's input surface. The thread draws and
 * swaps frames while the shared playing flag is set and sleeps otherwise. Detaching stops the
 * loop, which then releases EGL, and frees the player.
 */
package video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import media.NoFilter;
import render.BaseRenderer;

public abstract class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {

    public Context context;
    public TextureView textureView;
    public FrameLayout overlay;
    public MediaPlayer mediaPlayer;
    public EglCore eglCore;
    public String dataSource;
    public int surfaceWidth;
    public int surfaceHeight;
    public VideoRenderer renderer;
    public FilterChain filterList = null;
    public long positionMs = 0;
    /**
     * Volatile because the UI thread clears it while the render thread reads it on every loop
     * pass.
     */
    public volatile boolean running = true;
    /**
     * Static, so the flag is shared by every instance of this view; pausing or detaching one stops
     * frame drawing in all.
     */
    public static boolean playing = false;

    public VideoPlayerView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0xff000000);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(overlay, layoutParams);

        filterList = new FilterChain();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        running = false;
        playing = false;
        // Marking the renderer released lets it see teardown; the render thread itself ends once
        // running is false.
        BaseRenderer r = renderer;
        if (r != null)
            r.released = true;
        // The player goes with the view, so its decoder, audio and surface are freed.
        MediaPlayer mp = mediaPlayer;
        // The field is cleared before release so pause and later calls find no player instead of a
        // released one.
        mediaPlayer = null;
        if (mp != null)
            mp.release();
    }

    public void pause() {
        playing = false;
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            // MediaPlayer.pause throws IllegalStateException in states where pausing is invalid;
            // that is ignored here.
            try {
                mp.pause();
            } catch (Exception ignore) {
            }
        }
    }

    public FilterChain getFilterList() {
        return filterList;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs after prepareAsync finishes; playback starts at once and loops because of
        // setLooping(true).
        mediaPlayer.start();
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // EGL is created on the render thread so its context is current where frames are
                // drawn.
                eglCore = new EglCore(new Surface(surface));
                eglCore.makeCurrent();
                renderer = new VideoRenderer(new NoFilter(), filterList);
                VideoRenderer r = renderer;
                r.previewSize = new Size(surfaceWidth, surfaceHeight);
                // Preview follows the texture size, while the output size is fixed at 540 by 960.
                r.outputSize = new Size(540, 960);
                r.setup();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setOnPreparedListener(VideoPlayerView.this);
                            mediaPlayer.setLooping(true);
                            // Wait until the renderer has created its input surface
                            while (true) {
                                Surface s = renderer.surface;
                                // Polls every 30 ms on the UI thread until the renderer exposes
                                // its input surface.
                                if (s == null) {
                                    try {
                                        Thread.sleep(30);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        mediaPlayer.setDataSource(dataSource);
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                        // Without a source the player cannot be prepared
                                        // (prepareAsync would throw), so it stays idle
                                        return;
                                    }
                                    mediaPlayer.setSurface(s);
                                    mediaPlayer.prepareAsync();
                                    return;
                                }
                            }
                        }
                    }
                });
                while (running) {
                    if (playing) {
                        try {
                            renderer.prepareFrame();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed frame preparation ends the loop for good, going straight to
                            // the EGL release below.
                            break;
                        }
                        // Milliseconds to nanoseconds, e.g. positionMs 1500 gives 1,500,000,000.
                        renderer.drawFrame(positionMs * 1000 * 1000);
                        // The presentation time is in nanoseconds of the monotonic clock
                        EGLExt.eglPresentationTimeANDROID(eglCore.display, eglCore.surface, System.nanoTime());
                        EGL14.eglSwapBuffers(eglCore.display, eglCore.surface);
                    } else {
                        try {
                            // While not playing, the loop sleeps 20 ms per pass instead of
                            // spinning.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The loop has ended for good: the thread's EGL surface and context are freed
                eglCore.release();
            }
        }).start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setDataSource(String path) {
        // Read only when the player is created after the surface appears, so this must be called
        // before then to take effect.
        dataSource = path;
    }
}
