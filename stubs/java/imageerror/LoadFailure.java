// Stand-in for the image loader's load error under its readable name; h3.r_2 (the obfuscated name) extends it.
package imageerror;

public class LoadFailure extends Exception {
    public LoadFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
