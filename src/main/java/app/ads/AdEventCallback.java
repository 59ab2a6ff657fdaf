package app.ads;

/**
 * Told by the splash screen's settings request how it went.
 */
public interface AdEventCallback {
    void onAdReady();

    void onAdFailed();
}
