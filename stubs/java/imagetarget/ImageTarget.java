// Stand-in for the image loader's Target under its readable name; y3.h_2 (the obfuscated name) implements it.
package imagetarget;

public interface ImageTarget {
}
