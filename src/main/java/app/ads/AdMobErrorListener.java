/*
 * A Google ad listener that ignores load failures, so a failed load simply yields no ad.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public final class AdMobErrorListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
