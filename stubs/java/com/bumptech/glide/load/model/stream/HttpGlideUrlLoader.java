// Stand-in for Glide's HttpGlideUrlLoader (com.bumptech.glide.load.model.stream.HttpGlideUrlLoader): its TIMEOUT
// option.
package com.bumptech.glide.load.model.stream;

import com.bumptech.glide.load.Option;

public class HttpGlideUrlLoader {
    // Connect and read timeout of http loads, in ms
    public static final Option<Integer> TIMEOUT = new Option<>("HttpGlideUrlLoader.Timeout", 2500);
}
