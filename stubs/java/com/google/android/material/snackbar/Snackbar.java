// Stand-in for com.google.android.material.snackbar.Snackbar.
package com.google.android.material.snackbar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a message (and an optional action) shown along the bottom of the screen's content,
 * until its time is up, its action is tapped, or for good (LENGTH_INDEFINITE).
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    // The bar's own view (the SnackbarLayout); its child 0 is the content row.
    public final FrameLayout view;
    public final ViewGroup parent;
    public final int duration;

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.messageView.setText(text);
        view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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

    /**
     * Shows the action button with the text; a tap runs the listener, then closes the bar. Without
     * text or listener the button is hidden.
     */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        TextView actionView = ((SnackbarContentLayout) view.getChildAt(0)).getActionView();
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.onClick(clicked);
                    dismiss();
                }
            });
        }
        return this;
    }

    // Adds the bar along the bottom; a timed one (-1 short, 0 long, or milliseconds) closes itself.
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }

    // Takes the bar off the screen.
    public void dismiss() {
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
