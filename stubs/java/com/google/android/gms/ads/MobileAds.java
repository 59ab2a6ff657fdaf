// Stand-in for Google Mobile Ads' MobileAds: initialization does nothing but report completion later.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        NoFill.later(() -> {
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
            });
        });
    }
}
