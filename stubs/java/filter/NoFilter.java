// Stand-in for the GL effect library's NoFilter effect (filter.NoFilter): a media.NoFilter of type NONE that,
// like the renderer stand-in, draws nothing.
package filter;

import media.MediaSource;

public class NoFilter extends media.NoFilter {

    public NoFilter() {
        super(MediaSource.NONE);
    }
}
