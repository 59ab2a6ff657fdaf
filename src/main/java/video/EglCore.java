package video;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

/**
 * An EGL context (GLES 2) with a window surface on the given Surface, for the render thread of
 * VideoPlayerView. When EGL cannot be set up the fields stay at EGL's "none" values, so the GL and
 * EGL calls made with them fail quietly and the view shows nothing instead of stopping the app.
 */
public class EglCore {
    public static final String TAG = "EglCore";
    // EGL_RECORDABLE_ANDROID: the render loop stamps frames with eglPresentationTimeANDROID
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public EglCore(Surface window) {
        EGLDisplay d = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (d == null || d == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(d, version, 0, version, 1)) {
            Log.w(TAG, "no EGL display");
            return;
        }
        display = d;
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            Log.w(TAG, "no recordable RGBA8888 config");
            return;
        }
        EGLConfig config = configs[0];
        EGLContext c = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (c != null) {
            eglContext = c;
        }
        // Throws when the window's surface is already gone (the view was taken down meanwhile)
        try {
            EGLSurface s = EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
            if (s != null) {
                surface = s;
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "no window surface", e);
        }
    }

    // Binds the context and the window surface to the calling thread
    public boolean makeCurrent() {
        return EGL14.eglMakeCurrent(display, surface, surface, eglContext);
    }

    // Frees the surface and the context; later calls with them fail quietly
    public synchronized void release() {
        if (display == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
        }
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(display, eglContext);
        }
        surface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        display = EGL14.EGL_NO_DISPLAY;
    }
}
