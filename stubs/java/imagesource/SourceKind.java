// Stand-in for the image loader's DataSource under its readable name; the enum
// com.bumptech.glide.load.DataSource implements it.
package imagesource;

public interface SourceKind {
}
