// Stand-in for the GL effect library's ShakeFilter effect (filter.ShakeFilter): a media.NoFilter of type SHAKE that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class ShakeFilter extends media.NoFilter {
    public ShakeFilter(Context context) {
        super(MediaSource.SHAKE);
    }
}
