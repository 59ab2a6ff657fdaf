// Stand-in for ExoPlayer's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream
// .DefaultDataSourceFactory, obfuscated as u5.p_2); the readable class of that name extends it.
package u5;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

public class p_2 implements DataSource.Factory {
    public final Context context;
    public final String userAgent;

    public p_2(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
