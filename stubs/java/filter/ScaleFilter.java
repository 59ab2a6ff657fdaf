// Stand-in for the GL effect library's ScaleFilter effect (filter.ScaleFilter): a media.NoFilter of type SCALE that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class ScaleFilter extends media.NoFilter {
    public ScaleFilter(Context context) {
        super(MediaSource.SCALE);
    }
}
