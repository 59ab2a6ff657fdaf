// Stand-in for the GL effect library's VignetteFilter effect (filter.VignetteFilter): a media.NoFilter of type VIGNETTE that,
// like the renderer stand-in, draws nothing.
package filter;

import media.MediaSource;

public class VignetteFilter extends media.NoFilter {

    public VignetteFilter() {
        super(MediaSource.VIGNETTE);
    }
}
