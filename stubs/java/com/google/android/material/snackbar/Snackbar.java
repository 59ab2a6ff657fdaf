// Stand-in for com.google.android.material.snackbar.Snackbar.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A bar with a message (and an optional action) shown along the bottom of the screen's content,
 * until its time is up, its action is tapped, or for good (LENGTH_INDEFINITE, -2).
 */
public class Snackbar {
    // c is the bar's own view (the SnackbarLayout); its child 0 is the content row.
    public final FrameLayout c;
    // s: whether an action is set; the caller sets it along with the action view.
    public boolean s;
    public final ViewGroup parent;
    public final int duration;

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        c = new FrameLayout(parent.getContext());
        c.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.messageView.setText(text);
        c.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds a bar for the screen that holds view: it goes into the content frame (android.R.id.content)
     * above view, or the outermost frame on the way up when there is none.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup found = null;
        View at = view;
        while (at != null) {
            if (at instanceof FrameLayout) {
                found = (FrameLayout) at;
                if (at.getId() == android.R.id.content) {
                    break;
                }
            }
            ViewParent up = at.getParent();
            at = up instanceof View ? (View) up : null;
        }
        if (found == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(found, text, duration);
    }

    // k() is show(): adds the bar along the bottom; a timed one (-1 short, 0 long, or milliseconds)
    // closes itself.
    public void k() {
        if (c.getParent() == null) {
            parent.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (duration != -2) {
            c.postDelayed(this::dismiss, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }

    // Takes the bar off the screen.
    public void dismiss() {
        if (c.getParent() == parent) {
            parent.removeView(c);
        }
    }
}
