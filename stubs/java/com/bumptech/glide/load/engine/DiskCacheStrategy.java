// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    // Pictures fetched over the network are kept in the app's cache folder
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);
    // Nothing is kept
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);

    public final boolean cacheData;

    public DiskCacheStrategy(boolean cacheData) {
        this.cacheData = cacheData;
    }
}
