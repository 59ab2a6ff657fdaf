// Stand-in for Audience Network's AdError: the code and message of a failed load.
package com.facebook.ads;

public class AdError {
    // The real SDK's "no fill" code; every stand-in load ends with it.
    public static final int NO_FILL_ERROR_CODE = 1001;

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL_ERROR_CODE, "No fill (stand-in SDK)");
    }
}
