// Stand-in for the GL effect library's SwirlFilter effect (filter.SwirlFilter): a media.NoFilter of type SWIRL that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class SwirlFilter extends media.NoFilter {
    public SwirlFilter(Context context) {
        super(MediaSource.SWIRL);
    }
}
