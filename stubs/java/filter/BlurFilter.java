// Stand-in for the GL effect library's BlurFilter effect (filter.BlurFilter): a media.NoFilter of type BLUR that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class BlurFilter extends media.NoFilter {
    // Where the effect would load its shader from; not serialized with the filter entry
    public final transient Context context;

    public BlurFilter(Context context) {
        super(MediaSource.BLUR);
        this.context = context;
    }
}
