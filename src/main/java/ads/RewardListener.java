package ads;

/**
 * The reward step's listener. app.ads.AdManager reports through ChoiceForwarder, so this is one.
 */
public class RewardListener extends ChoiceForwarder {
    public RewardListener(AdManager adManager, AdManager.ChoiceListener listener) {
        super(adManager, listener);
    }
}
