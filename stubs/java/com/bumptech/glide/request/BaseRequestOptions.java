// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions): the options a load runs
// with. Self-typed so that chains on RequestOptions stay RequestOptions.
package com.bumptech.glide.request;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    // null = the default: keep what came over the network in the disk cache
    public DiskCacheStrategy diskCache;
    // The size to decode to; 0 = the view's size, Integer.MIN_VALUE = the picture's own size
    public int width;
    public int height;
    // Loader options such as HttpGlideUrlLoader.TIMEOUT
    public final Map<Option<?>, Object> options = new HashMap<>();

    @SuppressWarnings("unchecked")
    public T self() {
        return (T) this;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCache = strategy;
        return self();
    }

    public T override(int width, int height) {
        this.width = width;
        this.height = height;
        return self();
    }

    public <Y> T set(Option<Y> option, Y value) {
        options.put(option, value);
        return self();
    }

    // A no-argument option whose library name cannot be told; the stand-in neither animates nor transforms its
    // pictures, so there is nothing for it to change
    public T f() {
        return self();
    }

    // The other's settings win where it has any
    public T apply(BaseRequestOptions<?> other) {
        if (other.diskCache != null) {
            diskCache = other.diskCache;
        }
        if (other.width != 0 || other.height != 0) {
            width = other.width;
            height = other.height;
        }
        options.putAll(other.options);
        return self();
    }

    // The option's value for this load, or its default
    @SuppressWarnings("unchecked")
    public <Y> Y get(Option<Y> option) {
        Object value = options.get(option);
        return value != null ? (Y) value : option.defaultValue;
    }
}
