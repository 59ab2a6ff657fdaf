/*
 * Forwards reward-choice changes from the ad layer to a ChoiceListener, but only when a listener
 * is set and at least one of the flags is true.
 */
package ads;

public class ChoiceForwarder implements app.ads.AdManager.RewardCallback {
        public final AdManager.ChoiceListener listener;
        public ChoiceForwarder(AdManager adManager, AdManager.ChoiceListener listener) {
            this.listener = listener;
        }
        @Override
        public void onChoiceChanged(boolean coinsChanged, boolean coinsSpentChanged) {
            if (listener != null) {
                if (coinsChanged || coinsSpentChanged) {
                    listener.onChoice(coinsChanged, coinsSpentChanged);
                }
            }
        }
    }
