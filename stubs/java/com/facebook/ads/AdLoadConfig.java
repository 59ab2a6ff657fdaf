// Stand-in for Audience Network's load configs (buildLoadAdConfig().withAdListener(l).build()): one
// generic value holding the listener, typed per ad kind; also posts the "no fill" report every load ends with.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdLoadConfig<L extends AdListener> {
    public final L listener;

    public AdLoadConfig(L listener) {
        this.listener = listener;
    }

    // Later, on the main looper, the ad's current listener (if any) hears onError once.
    public static void reportNoFill(Ad ad, ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.current();
            if (listener != null) listener.onError(ad, AdError.noFill());
        });
    }

    public interface ListenerSource {
        AdListener current();
    }

    public static class Builder<L extends AdListener> {
        public L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig<L> build() {
            return new AdLoadConfig<>(listener);
        }
    }
}
