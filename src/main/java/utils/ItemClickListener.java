package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list's touches into item taps and long presses. Added to the list's item-touch
 * listeners (addOnItemTouchListener), so it sees each touch before the items do.
 */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public ItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap is reported by onInterceptTouchEvent, which knows the item under it
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = ItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? -1 : ItemClickListener.this.recyclerView.getChildAdapterPosition(child);
                if (position >= 0) {
                    ItemClickListener.this.listener.onItemLongClick(child, position);
                    ItemClickListener.this.listener.onLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent e) {
        // Every event goes through the detector, so it can time a long press
        View child = list.findChildViewUnder(e.getX(), e.getY());
        if (gestureDetector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP && child != null) {
            int position = list.getChildAdapterPosition(child);
            if (position >= 0) {
                listener.onItemClick(child, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
