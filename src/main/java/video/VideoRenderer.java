/*
 * Holds rendering state on top of BaseRenderer: the constructor stores the given FilterChain and
 * sets hasFilters only when it is non-null, and the player view fills in the sizes before setup.
 */
package video;

import android.view.Surface;

import codec.Decoder;
import media.FrameSink;
import media.NoFilter;
import options.FlipMode;
import options.ScaleType;
import options.SourceType;
import render.BaseRenderer;

/**
 * Renderer that draws video frames using the filters of a {@link FilterChain}.
 */
public class VideoRenderer extends BaseRenderer {

    /**
     * Input surface for decoded video; the player view polls this field until it is non-null
     * before attaching the MediaPlayer.
     */
    public Surface surface;
    public Size previewSize;
    public Size outputSize;

    public SourceType sourceType;
    public Decoder decoder;
    public FrameSink frameSink;
    public float[] projectionMatrix = new float[16];
    public float[] texMatrix = new float[16];
    public FlipMode flipMode = FlipMode.NORMAL;
    public ScaleType scaleType = ScaleType.PRESERVE_ASPECT_FIT;
    public boolean mirrored = false;

    public boolean paused = false;
    public int seekTarget = -12345;
    public FilterChain filters;
    public boolean hasFilters;

    public VideoRenderer(NoFilter filter, FilterChain filters) {
        this.filters = filters;
        if (filters != null) {
            hasFilters = true;
        }
    }
}
