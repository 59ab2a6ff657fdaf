// Stand-in for Glide's GlideException (com.bumptech.glide.load.engine.GlideException); it is an
// imageerror.LoadFailure, so the readable listener receives it as it is.
package com.bumptech.glide.load.engine;

import imageerror.LoadFailure;

public class GlideException extends LoadFailure {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
