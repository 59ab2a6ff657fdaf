// Stand-in for the GL effect library's BilateralFilter effect (filter.BilateralFilter): a media.NoFilter of type BILATERAL that,
// like the renderer stand-in, draws nothing.
package filter;

import media.MediaSource;

public class BilateralFilter extends media.NoFilter {

    public BilateralFilter() {
        super(MediaSource.BILATERAL);
    }
}
