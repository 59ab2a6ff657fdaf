// Stand-in for the GL effect library's MatrixFilter effect (filter.MatrixFilter): a media.NoFilter of type MATRIX that,
// like the renderer stand-in, draws nothing.
package filter;

import android.content.Context;

import media.MediaSource;

public class MatrixFilter extends media.NoFilter {
    public MatrixFilter(Context context) {
        super(MediaSource.MATRIX);
    }
}
