// Stand-in helper of the Google Mobile Ads stand-ins (the SDK has no such class): posts a load's "no fill"
// report to the main looper, so it arrives later, on the main thread, to whatever listener is set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
