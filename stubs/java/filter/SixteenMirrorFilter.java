// Stand-in for the GL effect library's SixteenMirrorFilter effect (filter.SixteenMirrorFilter): a media.NoFilter of type SIXTEEN_MIRROR that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class SixteenMirrorFilter extends media.NoFilter {
    public SixteenMirrorFilter(Context context) {
        super(MediaSource.SIXTEEN_MIRROR);
    }
}
