// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds a list (its first child); pulling down from the list's top and letting go far enough
 * shows the spinner and calls the refresh listener. The caller hides the spinner with setRefreshing(false).
 */
public class SwipeRefreshLayout extends FrameLayout {
    public OnRefreshListener listener;
    public boolean refreshing;
    public final ProgressBar spinner;
    public final int touchSlop;
    public float pullStart;
    public boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
    }

    // The spinner goes over the list: after the layout's own children, at the top centre.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int size = dp(40);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(16);
        addView(spinner, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    // The spinner takes the scheme's first colour.
    public void setColorSchemeResources(int... colorResIds) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        return true;
    }

    /**
     * Follows a pull: a move down past the touch slop while the list is at its top (and no refresh
     * is running) is a pull; letting go after pulling 128dp (the spinner's 64dp at half the finger's
     * pace) refreshes. Returns whether a pull is under way.
     */
    public boolean pull(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStart = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View list = getChildAt(0);
                if (!pulling && !refreshing && list != spinner && list != null && !list.canScrollVertically(-1)
                        && e.getY() - pullStart > touchSlop) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && (e.getY() - pullStart) / 2 > dp(64)) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
