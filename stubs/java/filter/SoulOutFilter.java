// Stand-in for the GL effect library's SoulOutFilter effect (filter.SoulOutFilter): a media.NoFilter of type SOUL_OUT that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class SoulOutFilter extends media.NoFilter {
    public SoulOutFilter(Context context) {
        super(MediaSource.SOUL_OUT);
    }
}
