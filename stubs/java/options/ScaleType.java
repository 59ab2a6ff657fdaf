// Stand-in for the GL video library's scale option (options.ScaleType); the editor only uses PRESERVE_ASPECT_FIT.
package options;

public enum ScaleType {
    PRESERVE_ASPECT_FIT
}
