// Stand-in for the GL video library's flip option (options.FlipMode); the editor only uses NORMAL (no flip).
package options;

public enum FlipMode {
    NORMAL
}
