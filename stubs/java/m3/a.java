// Stand-in for Glide's HttpGlideUrlLoader (com.bumptech.glide.load.model.stream.HttpGlideUrlLoader, obfuscated as
// m3.a): its TIMEOUT option.
package m3;

import h3.Option;

public class a {
    // Connect and read timeout of http loads, in ms
    public static final Option<Integer> b = new Option<>("HttpGlideUrlLoader.Timeout", 2500);
}
