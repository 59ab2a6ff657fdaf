// Stand-in for Glide's Option (com.bumptech.glide.load.Option; the app never names it): a named loader setting with
// its default value.
package com.bumptech.glide.load;

public class Option<T> {
    public final String key;
    public final T defaultValue;

    public Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
