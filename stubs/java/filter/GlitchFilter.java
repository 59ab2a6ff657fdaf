// Stand-in for the GL effect library's GlitchFilter effect (filter.GlitchFilter): a media.NoFilter of type GLITCH that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class GlitchFilter extends media.NoFilter {
    public GlitchFilter(Context context) {
        super(MediaSource.GLITCH);
    }
}
