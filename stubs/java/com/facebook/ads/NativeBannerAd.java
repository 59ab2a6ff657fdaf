// Stand-in for Audience Network's NativeBannerAd: never filled, so there is no media to download.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void downloadMedia() {
    }
}
