// Stand-in for Google Mobile Ads' VideoOptions: a plain value.
package com.google.android.gms.ads;

/**
 * Only start-muted; the SDK's also has custom-controls.
 */
public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
