// Stand-in for the GL video library's source option (options.SourceType): where a renderer's frames come from;
// the editor only sets FILE (a file read by a decoder, when saving).
package options;

public enum SourceType {
    FILE
}
