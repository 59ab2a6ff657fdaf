// Stand-in for the GL effect library's BlurFilter effect (filter.BlurFilter): a media.NoFilter of type BLUR that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class BlurFilter extends media.NoFilter {
    public BlurFilter(Context context) {
        super(MediaSource.BLUR);
    }
}
