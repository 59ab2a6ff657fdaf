// Stand-in for the GL video library's source option (options.SourceType): where a renderer's frames come from,
// a surface a player draws into (the preview) or a file read by a decoder (saving).
package options;

public enum SourceType {
    SURFACE, FILE
}
