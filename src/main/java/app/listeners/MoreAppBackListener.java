/*
 * Click handler for the back control of MoreAppActivity; a click finishes that activity and closes
 * its screen.
 */
package app.listeners;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MoreAppActivity;

public class MoreAppBackListener implements View.OnClickListener {


    public final MoreAppActivity activity;

    public MoreAppBackListener(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
