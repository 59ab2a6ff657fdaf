// Stand-in for the GL effect library's NineMirrorFilter effect (filter.NineMirrorFilter): a media.NoFilter of type NINE_MIRROR that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class NineMirrorFilter extends media.NoFilter {
    public NineMirrorFilter(Context context) {
        super(MediaSource.NINE_MIRROR);
    }
}
