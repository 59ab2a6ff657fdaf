// Stand-in for the GL effect library's HuaJueFilter effect (filter.HuaJueFilter): a media.NoFilter of type HUA_JUE that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class HuaJueFilter extends media.NoFilter {
    public HuaJueFilter(Context context) {
        super(MediaSource.HUA_JUE);
    }
}
