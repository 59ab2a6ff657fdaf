package editor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Room before the first thumbnail and after the last one, so that the strip's ends can be scrolled
 * to the centre line, halfWidth pixels from the edges. The part of it that the list's own padding
 * already gives is not added again.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int halfWidth;

    public ItemSpacingDecoration(Context context, int halfWidth) {
        // context not used
        this.halfWidth = halfWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int start = position == 0 ? Math.max(0, halfWidth - parent.getPaddingLeft()) : 0;
        int end = position >= 0 && position == count - 1 ? Math.max(0, halfWidth - parent.getPaddingRight()) : 0;
        outRect.set(start, 0, end, 0);
    }
}
