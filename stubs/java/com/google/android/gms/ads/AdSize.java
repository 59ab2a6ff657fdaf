// Stand-in for Google Mobile Ads' AdSize: only the smart banner size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    // -1 = full width, -2 = height chosen by the SDK, as the real constant means.
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
