// Stand-in for Glide's GlideException (com.bumptech.glide.load.engine.GlideException, obfuscated as h3.r_2); it is
// an imageerror.LoadFailure, so the readable listener receives it as it is.
package h3;

import imageerror.LoadFailure;

public class r_2 extends LoadFailure {
    public r_2(String message, Throwable cause) {
        super(message, cause);
    }
}
