// Stand-in for x7.o_2, Material's click listener for a Snackbar's action (Snackbar.setAction).
package x7;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Runs the action's own listener, then closes the snackbar, as a tapped action does. */
public class o_2 implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public o_2(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss();
    }
}
