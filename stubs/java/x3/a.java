// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions, obfuscated as x3.a): the
// options a load runs with. Self-typed so that chains on x3.e_2 stay e_2.
package x3;

import java.util.HashMap;
import java.util.Map;

import h3.Option;
import h3.k_2;

public abstract class a<T extends a<T>> {
    // null = the default: keep what came over the network in the disk cache
    public k_2 diskCache;
    // The size to decode to; 0 = the view's size, Integer.MIN_VALUE = the picture's own size
    public int width;
    public int height;
    // Loader options such as m3.a.b (the http timeout)
    public final Map<Option<?>, Object> options = new HashMap<>();

    @SuppressWarnings("unchecked")
    public T self() {
        return (T) this;
    }

    // diskCacheStrategy(strategy)
    public T d(k_2 strategy) {
        diskCache = strategy;
        return self();
    }

    // override(width, height)
    public T i(int width, int height) {
        this.width = width;
        this.height = height;
        return self();
    }

    // set(option, value)
    public <Y> T o(Option<Y> option, Y value) {
        options.put(option, value);
        return self();
    }

    // A no-argument option whose library name cannot be told; the stand-in neither animates nor transforms its
    // pictures, so there is nothing for it to change
    public T f() {
        return self();
    }

    // apply(other): the other's settings win where it has any
    public T apply(a<?> other) {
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
