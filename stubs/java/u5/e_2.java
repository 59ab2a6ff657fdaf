// Stand-in for ExoPlayer's BandwidthMeter (com.google.android.exoplayer2.upstream.BandwidthMeter, obfuscated as
// u5.e_2), with its EventListener as u5.e_2.a. Exactly the three methods the app's implementations have.
package u5;

import android.os.Handler;

public interface e_2 {
    // getTransferListener
    b0_2 a();

    // addEventListener
    void f(Handler eventHandler, a eventListener);

    // removeEventListener
    void b(a eventListener);

    interface a {
    }
}
