// Stand-in for the image loader's DataSource under its readable name; the enum e3.a (the obfuscated name)
// implements it.
package imagesource;

public interface SourceKind {
}
