package nativeads;

/**
 * Another name for ads.AdManager (getInstance, showNativeAd).
 */
public class NativeAdLoader extends ads.AdManager {
}
