// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (com.google.android.exoplayer2.upstream
// .DefaultHttpDataSourceFactory, obfuscated as u5.r_2).
package u5;

import com.google.android.exoplayer2.upstream.DataSource;

public class r_2 implements DataSource.Factory {
    public final String userAgent;
    public final b0_2 listener;

    public r_2(String userAgent, b0_2 listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
