// Stand-in for ExoPlayer's ExoPlayerFactory (com.google.android.exoplayer2.ExoPlayerFactory, obfuscated as e4.b_2);
// the readable class of that name extends it.
package e4;

import android.content.Context;

import k4.x0_2;

public class b_2 {

    // newSimpleInstance(context, trackSelector)
    public static x0_2 f(Context context, r5.j_2 trackSelector) {
        return new x0_2(context, trackSelector);
    }
}
