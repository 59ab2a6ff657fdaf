// Stand-in for the image loader's load error under its readable name;
// com.bumptech.glide.load.engine.GlideException extends it.
package imageerror;

public class LoadFailure extends Exception {
    public LoadFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
