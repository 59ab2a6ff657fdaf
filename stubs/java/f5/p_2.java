// Stand-in for ExoPlayer's ExtractorMediaSource (com.google.android.exoplayer2.source.ExtractorMediaSource,
// obfuscated as f5.p_2): the media at one Uri. The readable class of that name extends it.
package f5;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

public class p_2 implements s_2 {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;
    public final p4.i_2 extractorsFactory;
    public final Handler eventHandler;
    public final Object eventListener;

    public p_2(Uri uri, DataSource.Factory dataSourceFactory, p4.i_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
