// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy, obfuscated as h3.k_2).
package h3;

public class k_2 {
    // ALL: pictures fetched over the network are kept in the app's cache folder
    public static final k_2 a_4 = new k_2(true);
    // NONE: nothing is kept
    public static final k_2 b = new k_2(false);

    public final boolean cacheData;

    public k_2(boolean cacheData) {
        this.cacheData = cacheData;
    }
}
