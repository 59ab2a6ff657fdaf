// Stand-in for the GL effect library's base filter (media.NoFilter), the pass-through effect that every effect
// extends. Like the renderer stand-in it draws nothing; it only tells which effect it is.
package media;

import java.io.Serializable;

public class NoFilter implements Serializable {
    // Which effect this is; subclasses pass their own
    public final MediaSource type;

    public NoFilter() {
        this(MediaSource.NONE);
    }

    public NoFilter(MediaSource type) {
        this.type = type;
    }

    public MediaSource getType() {
        return type;
    }
}
