// Stand-in for androidx.recyclerview.widget.GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out down the list in rows of spanCount equal cells. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }
}
