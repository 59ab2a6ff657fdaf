package common;

import android.content.Context;

import ads.RewardListener;

/**
 * The screens' name for the ad settings: innerClickCount is app.ads.AdManager's own static. Also
 * hands out the rewarded-ad step of app.ads.AdManager.
 */
public class AdUtils extends app.ads.AdManager {
    private AdUtils(Context context) {
        super(context);
    }

    /**
     * context must be an Activity: the loading dialog and the ad are shown over it.
     */
    public static RewardAd getRewardAd(Context context) {
        return new RewardAd(context);
    }

    public static class RewardAd {
        public final Context context;

        public RewardAd(Context context) {
            this.context = context;
        }

        // show false only preloads; the listener hears whether the reward was earned or no ad came
        public void loadReward(boolean show, RewardListener listener) {
            app.ads.AdManager.getInstance(context).loadRewardedAd(show, listener);
        }
    }
}
