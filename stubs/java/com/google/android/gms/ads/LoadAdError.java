// Stand-in for Google Mobile Ads' LoadAdError: the error every stand-in load reports (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    // The stand-in SDK never fills, so every load fails with this one.
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill (stand-in SDK)");
    }
}
