// Stand-in for the GL effect library's FourMirrorFilter effect (filter.FourMirrorFilter): a media.NoFilter of type FOUR_MIRROR that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class FourMirrorFilter extends media.NoFilter {
    public FourMirrorFilter(Context context) {
        super(MediaSource.FOUR_MIRROR);
    }
}
