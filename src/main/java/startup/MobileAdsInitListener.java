package startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

/**
 * The ad SDK's start-up callback, given by MyApplication. Like app.ads.AdInitListener it inspects
 * nothing: ad loading does not wait for the SDK to finish starting.
 */
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public MobileAdsInitListener(MyApplication application) {
        // application not used
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
