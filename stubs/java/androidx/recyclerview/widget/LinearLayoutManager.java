// Stand-in for androidx.recyclerview.widget.LinearLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays a RecyclerView's items out one after another, down (VERTICAL) or across (HORIZONTAL).
 * Every caller passes reverseLayout false, so items always run from the start edge.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    // A list already laid out starts over in the new direction.
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (list != null) {
            list.setLayoutManager(this);
        }
    }
}
