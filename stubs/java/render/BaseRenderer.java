// Stand-in for the GL video library's renderer base class (render.BaseRenderer), of which video.VideoRenderer is
// the app's renderer. A plain stand-in: it keeps the renderer's state (its input surface, the frame's texture
// matrix, the effect it would draw with) and draws nothing.
package render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import java.io.IOException;

import codec.Decoder;
import media.FrameSink;
import media.NoFilter;
import video.FilterChain;
import video.FilterEntry;
import video.VideoRenderer;

public class BaseRenderer {
    // One display refresh: a real frame waits this long in its buffer swap, so the preview loop takes as long
    public static final long FRAME_MS = 16;
    public volatile boolean released;
    // The surface (over its texture) the player draws the video into
    public SurfaceTexture surfaceTexture;
    public Surface inputSurface;
    // What the last frame was drawn with
    public NoFilter currentFilter;

    // On the render thread, with the EGL context current: makes the input texture and surface and gives the
    // surface to the VideoRenderer, where the player view waits for it
    public void setup() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        surfaceTexture = new SurfaceTexture(textures[0]);
        inputSurface = new Surface(surfaceTexture);
        if (this instanceof VideoRenderer) {
            ((VideoRenderer) this).surface = inputSurface;
        }
    }

    // Takes the newest video frame into the texture. Once released it frees the input and throws, which ends
    // the player view's render loop for good.
    public void prepareFrame() {
        SurfaceTexture texture = surfaceTexture;
        if (released || texture == null) {
            freeInput();
            throw new IllegalStateException("renderer released");
        }
        try {
            Thread.sleep(FRAME_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        texture.updateTexImage();
        if (this instanceof VideoRenderer) {
            texture.getTransformMatrix(((VideoRenderer) this).texMatrix);
        }
    }

    // Picks the effect for the frame's time: the first entry of the chain whose range (ms) holds it, so the
    // newest effect (index 0) wins. Nothing is drawn.
    public void drawFrame(long timeNs) {
        currentFilter = filterAt(timeNs / 1000000);
    }

    public NoFilter filterAt(long timeMs) {
        FilterChain chain = this instanceof VideoRenderer ? ((VideoRenderer) this).filters : null;
        if (chain == null) {
            return null;
        }
        // The editor adds entries on the UI thread while the render thread reads them; a read that meets a
        // change keeps the last frame's effect
        try {
            for (FilterEntry entry : chain.filters) {
                if (entry.start <= timeMs && timeMs <= entry.end) {
                    return entry.filter;
                }
            }
        } catch (RuntimeException e) {
            return currentFilter;
        }
        return null;
    }

    // Offline pass (saving): each frame the decoder gives is drawn at its time with that time's effect and
    // handed to the sink. Drawing does nothing here, so the frames reach the sink as they came.
    public void render(Decoder decoder, FrameSink sink) throws IOException {
        try {
            while (decoder.next()) {
                drawFrame(decoder.timeUs * 1000);
                sink.write(decoder.frame, decoder.size);
            }
        } finally {
            decoder.release();
            sink.release();
        }
    }

    // Stops the renderer; the render loop then leaves at its next frame
    public void release() {
        released = true;
        freeInput();
    }

    public synchronized void freeInput() {
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
