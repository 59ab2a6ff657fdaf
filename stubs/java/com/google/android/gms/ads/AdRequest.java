// Stand-in for Google Mobile Ads' AdRequest (19.x): a plain value; the stand-in SDK never sends it anywhere.
package com.google.android.gms.ads;

public class AdRequest {
    // Error code the real SDK reports when no ad is available; every stand-in load ends with it.
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
