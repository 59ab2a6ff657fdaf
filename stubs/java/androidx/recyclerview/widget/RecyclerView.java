// Stand-in for androidx.recyclerview.widget.RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * A scrolling list. It makes and binds a holder for each item as the item comes into view (every
 * item when its length is unbounded), places the items in rows (one a row for a linear list,
 * spanCount a row for a grid) with their decorations' offsets, binds them again after the adapter
 * reports a change, scrolls along the list by drag, and hands each touch to the item-touch
 * listeners before the items and the scroll get it.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    // The adapter and layout manager (named apart from the adapter and layoutManager properties,
    // so that Kotlin's list.adapter = ... goes through the setters).
    public Adapter itemAdapter;
    public LayoutManager itemLayout;
    // The holders in the list, by adapter position (from the first item to the last row laid out),
    // and the ones taken off it, to be bound again for another position.
    public final ArrayList<ViewHolder> shown = new ArrayList<>();
    public final ArrayList<ViewHolder> scrap = new ArrayList<>();
    public final State state = new State();
    // The listener that took the current gesture, if any.
    public OnItemTouchListener touchOwner;
    // Where the laid-out content ends along the list, padding included: the scroll limit.
    public int contentEnd;
    // A position to bring into view at the next layout, or -1.
    public int scrollTarget = -1;
    public final int touchSlop;
    public float dragStart, dragLast;
    public boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The adapter's items replace the list's; the list goes back to its start.
    public void setAdapter(Adapter adapter) {
        if (this.itemAdapter != null) {
            this.itemAdapter.mObservable.lists.remove(this);
        }
        removeAllViews();
        shown.clear();
        scrap.clear();
        this.itemAdapter = adapter;
        if (adapter != null) {
            adapter.mObservable.lists.add(this);
        }
        super.scrollTo(0, 0);
        requestLayout();
    }

    public Adapter getAdapter() {
        return itemAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (itemLayout != null) {
            itemLayout.list = null;
        }
        itemLayout = layout;
        if (layout != null) {
            layout.list = this;
        }
        super.scrollTo(0, 0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return itemLayout;
    }

    // Items change without animation, so there is no animator to keep.
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    // Scrolls just far enough that the item at the position is in view, at the next layout.
    public void smoothScrollToPosition(int position) {
        scrollTarget = position;
        requestLayout();
    }

    // The item view under a point of this view (as a touch gives it), or null.
    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    // The adapter position that the item view was last bound for, or -1 when it is not an item of this list.
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : shown) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    public boolean vertical() {
        return itemLayout == null || itemLayout.orientation == VERTICAL;
    }

    // The adapter changed: every item is bound again at the next layout.
    public void dataChanged() {
        for (ViewHolder holder : shown) {
            holder.stale = true;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int main = MeasureSpec.getSize(mainSpec);
        int cross = MeasureSpec.getSize(crossSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int crossMode = MeasureSpec.getMode(crossSpec);
        // A length that is not fixed is the content's: the items are bound and measured to find it.
        if (mainMode != MeasureSpec.EXACTLY || crossMode != MeasureSpec.EXACTLY) {
            int[] content = {padStart(), 0};
            if (itemAdapter != null && itemLayout != null) {
                content = fill(Math.max(0, main - padStart() - padEnd()), mainMode, Math.max(0, cross - padAcross()), crossMode,
                        mainMode == MeasureSpec.UNSPECIFIED ? -1 : scroll() + main, -1, false);
            }
            int mainContent = content[0] + padEnd();
            int crossContent = content[1] + padAcross();
            if (mainMode != MeasureSpec.EXACTLY) {
                main = mainMode == MeasureSpec.AT_MOST ? Math.min(main, mainContent) : mainContent;
            }
            if (crossMode != MeasureSpec.EXACTLY) {
                cross = crossMode == MeasureSpec.AT_MOST ? Math.min(cross, crossContent) : crossContent;
            }
        }
        setMeasuredDimension(vertical ? cross : main, vertical ? main : cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (itemAdapter == null || itemLayout == null) {
            removeAllViewsInLayout();
            scrap.addAll(shown);
            shown.clear();
            return;
        }
        int size = vertical() ? getHeight() : getWidth();
        int end = layoutItems(scroll() + size, -1);
        if (scrollTarget >= 0) {
            int target = Math.min(scrollTarget, itemAdapter.getItemCount() - 1);
            scrollTarget = -1;
            if (target >= 0) {
                bringIntoView(target);
            }
        } else if (scroll() > Math.max(0, end - size)) {
            // The content got shorter than the scroll: back to its end.
            scrollTo(getScrollX(), getScrollY());
        }
    }

    // Scrolls along the list only, within the content; the rows that come into view are laid out.
    @Override
    public void scrollTo(int x, int y) {
        if (itemAdapter == null || itemLayout == null || getWidth() == 0 || getHeight() == 0) {
            super.scrollTo(x, y);
            return;
        }
        boolean vertical = vertical();
        int size = vertical ? getHeight() : getWidth();
        int want = vertical ? y : x;
        int end = layoutItems(Math.max(0, want) + size, -1);
        want = Math.max(0, Math.min(want, end - size));
        super.scrollTo(vertical ? 0 : want, vertical ? want : 0);
        // Items may have come or gone even where the scroll stayed.
        invalidate();
    }

    // The least scroll that shows the item at the position whole.
    public void bringIntoView(int position) {
        boolean vertical = vertical();
        int size = vertical ? getHeight() : getWidth();
        layoutItems(scroll() + size, position);
        View child = shown.get(position).itemView;
        Rect insets = insets(child);
        int start = (vertical ? child.getTop() - insets.top : child.getLeft() - insets.left) - padStart();
        int stop = (vertical ? child.getBottom() + insets.bottom : child.getRight() + insets.right) + padEnd();
        int to = start < scroll() ? start : stop > scroll() + size ? stop - size : scroll();
        scrollTo(vertical ? 0 : to, vertical ? to : 0);
    }

    public int scroll() {
        return vertical() ? getScrollY() : getScrollX();
    }

    public int padStart() {
        return vertical() ? getPaddingTop() : getPaddingLeft();
    }

    public int padEnd() {
        return vertical() ? getPaddingBottom() : getPaddingRight();
    }

    public int padAcross() {
        return vertical() ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
    }

    // Lays the items out at the list's size, up to `end` and through `through`; returns where the content ends.
    public int layoutItems(int end, int through) {
        boolean vertical = vertical();
        int main = (vertical ? getHeight() : getWidth()) - padStart() - padEnd();
        int cross = (vertical ? getWidth() : getHeight()) - padAcross();
        int[] content = fill(Math.max(0, main), MeasureSpec.EXACTLY, Math.max(0, cross), MeasureSpec.EXACTLY, end, through, true);
        contentEnd = content[0] + padEnd();
        return contentEnd;
    }

    /**
     * Binds and measures the items row by row from the first, while the rows start before `end`
     * along the list (every row when end < 0) or have not reached position `through`; with place
     * set, lays them out in content coordinates and takes the items after them off the list.
     * Sizes are inside the padding. Returns {where the rows end along the list, their widest extent across}.
     */
    public int[] fill(int mainSize, int mainMode, int crossSize, int crossMode, int end, int through, boolean place) {
        boolean vertical = vertical();
        int span = Math.max(1, itemLayout.spanCount);
        int count = itemAdapter.getItemCount();
        state.itemCount = count;
        int cell = crossSize / span;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int at = padStart();
        int widest = 0;
        int position = 0;
        while (position < count && (end < 0 || at < end || position <= through)) {
            int row = 0;
            for (int column = 0; column < span && position < count; column++, position++) {
                View child = holderAt(position).itemView;
                LayoutParams lp = child.getLayoutParams();
                Rect insets = insets(child);
                int usedW = insets.left + insets.right;
                int usedH = insets.top + insets.bottom;
                child.measure(vertical ? spec(cell, crossMode, usedW, lp.width, false) : spec(mainSize, mainMode, usedW, lp.width, true),
                        vertical ? spec(mainSize, mainMode, usedH, lp.height, true) : spec(cell, crossMode, usedH, lp.height, false));
                int w = child.getMeasuredWidth() + usedW;
                int h = child.getMeasuredHeight() + usedH;
                row = Math.max(row, vertical ? h : w);
                widest = Math.max(widest, column * cell + (vertical ? w : h));
                if (place) {
                    int left = (vertical ? crossStart + column * cell : at) + insets.left;
                    int top = (vertical ? at : crossStart + column * cell) + insets.top;
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
            }
            at += row;
        }
        while (place && shown.size() > position) {
            ViewHolder holder = shown.remove(shown.size() - 1);
            removeViewInLayout(holder.itemView);
            scrap.add(holder);
        }
        return new int[]{at, widest};
    }

    // The room around an item: its decorations' offsets and its margins.
    public Rect insets(View child) {
        Rect insets = new Rect();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child, this, state);
            insets.set(insets.left + one.left, insets.top + one.top, insets.right + one.right, insets.bottom + one.bottom);
        }
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            insets.set(insets.left + lp.leftMargin, insets.top + lp.topMargin, insets.right + lp.rightMargin, insets.bottom + lp.bottomMargin);
        }
        return insets;
    }

    // The holder for a position: the one there, bound again if the data changed, else one of the
    // same view type from the scrap, else a new one from the adapter.
    public ViewHolder holderAt(int position) {
        ViewHolder holder = position < shown.size() ? shown.get(position) : null;
        if (holder != null && !holder.stale) {
            return holder;
        }
        int type = itemAdapter.getItemViewType(position);
        if (holder != null && holder.viewType != type) {
            removeViewInLayout(holder.itemView);
            scrap.add(holder);
            holder = null;
        }
        for (int i = 0; holder == null && i < scrap.size(); i++) {
            if (scrap.get(i).viewType == type) {
                holder = scrap.remove(i);
            }
        }
        if (holder == null) {
            holder = itemAdapter.onCreateViewHolder(this, type);
            holder.viewType = type;
        }
        if (holder.itemView.getParent() == null) {
            LayoutParams lp = holder.itemView.getLayoutParams();
            addViewInLayout(holder.itemView, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
        }
        holder.position = position;
        holder.stale = false;
        if (position < shown.size()) {
            shown.set(position, holder);
        } else {
            shown.add(holder);
        }
        itemAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    // A child's measure spec on one axis. Along the list (scrolls) wrap_content gets unlimited room
    // and match_parent the list's length, as in the real list.
    public static int spec(int size, int mode, int used, int dimension, boolean scrolls) {
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (!scrolls) {
            return getChildMeasureSpec(MeasureSpec.makeMeasureSpec(size, mode), used, dimension);
        }
        return dimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(Math.max(0, size - used), mode) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? Math.max(contentEnd, getHeight()) : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : Math.max(contentEnd, getWidth());
    }

    // A touch goes first to the item-touch listeners; one that takes it gets the rest of the gesture.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        touchOwner = null;
        if (claim(e)) {
            dragging = false;
            return true;
        }
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (touchOwner != null) {
            touchOwner.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchOwner = null;
            }
            return true;
        }
        // The down was already offered to the listeners in onInterceptTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && claim(e)) {
            dragging = false;
            return true;
        }
        drag(e);
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    public boolean claim(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                touchOwner = listener;
                return true;
            }
        }
        return false;
    }

    // Follows a drag along the list: past the touch slop it scrolls the list with the finger. Returns
    // whether a drag is under way.
    public boolean drag(MotionEvent e) {
        float at = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStart = at;
                dragLast = at;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(at - dragStart) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    int by = (int) (dragLast - at);
                    scrollBy(vertical() ? 0 : by, vertical() ? by : 0);
                    dragLast = at;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    // Item views get margins, as the real list's LayoutParams have.
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    /** An item's root view and where the list shows it. */
    public abstract static class ViewHolder {
        public final View itemView;
        // The adapter position it was bound for, its view type, and whether its data changed since.
        public int position = -1;
        public int viewType;
        public boolean stale;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Makes and binds the holders for the list's items. */
    public abstract static class Adapter<VH extends ViewHolder> {
        // The lists that show this adapter, told of a change by notifyDataSetChanged().
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        // The item's stable id; the list does not use ids.
        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    /** The lists that show an adapter; notifyChanged() has each bind its items again. */
    public static class AdapterDataObservable {
        public final ArrayList<RecyclerView> lists = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView list : new ArrayList<>(lists)) {
                list.dataChanged();
            }
        }
    }

    /** Lays the items out: along `orientation`, spanCount items a row. */
    public abstract static class LayoutManager {
        public int orientation = VERTICAL;
        public int spanCount = 1;
        // The list it lays out, once set on one.
        public RecyclerView list;
    }

    /** Offsets around items (and nothing else here: decorations draw nothing). */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** The list's state as decorations see it. */
    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    /** Item animations; the list changes items at once, so none runs. */
    public abstract static class ItemAnimator {
    }

    /** Sees the list's touches before its items do, and can take a gesture over. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView list, MotionEvent e);

        void onTouchEvent(RecyclerView list, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallow);
    }
}
