// Stand-in for the GL effect library's LightingFilter effect (filter.LightingFilter): a media.NoFilter of type LIGHTING that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class LightingFilter extends media.NoFilter {
    public LightingFilter(Context context) {
        super(MediaSource.LIGHTING);
    }
}
