package ads;

/**
 * Another name for ads.AdManager (getInstance, showInterstitialAd).
 */
public class InterstitialHelper extends AdManager {
}
