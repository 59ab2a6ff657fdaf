// Stand-in for the GL effect library's MatrixFilter effect (filter.MatrixFilter): a media.NoFilter of type MATRIX that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class MatrixFilter extends media.NoFilter {
    // Where the effect would load its shader from; not serialized with the filter entry
    public final transient Context context;

    public MatrixFilter(Context context) {
        super(MediaSource.MATRIX);
        this.context = context;
    }
}
