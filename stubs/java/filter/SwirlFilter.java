// Stand-in for the GL effect library's SwirlFilter effect (filter.SwirlFilter): a media.NoFilter of type SWIRL that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class SwirlFilter extends media.NoFilter {
    // Where the effect would load its shader from; not serialized with the filter entry
    public final transient Context context;

    public SwirlFilter(Context context) {
        super(MediaSource.SWIRL);
        this.context = context;
    }
}
