/*
 * Adapts an AdCallback to the ad layer's dismiss listener, so a dismiss calls onFinished on the
 * wrapped callback when it is non-null.
 */
package ads;

public final class AdCloseCallbackWrapper implements app.ads.AdManager.DismissListener {
        public final AdManager.AdCallback callback;

        public AdCloseCallbackWrapper(AdManager.AdCallback cb) {
            callback = cb;
        }
        @Override
        public final void onDismissed() {
            // call user's callback
            if (callback != null) {
                callback.onFinished();
            }

        }

    }
