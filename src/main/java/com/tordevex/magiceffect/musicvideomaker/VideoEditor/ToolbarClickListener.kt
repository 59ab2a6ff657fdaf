/*
 * Click handler for the editor's toolbar icons: the back-type handler leaves the screen, and any
 * other type stops playback and opens a full-width reward dialog.
 */
package com.tordevex.magiceffect.musicvideomaker.VideoEditor

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.tordevex.magiceffect.musicvideomaker.R

import editor.CancelClickListener
import editor.WatchClickListener

import kotlinx.android.synthetic.main.activity_video_edit.*

class ToolbarClickListener(private val type: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Any type other than DEFAULT_INDEX takes the dialog path; the save icon is registered
        // with 1.
        if ((type != VideoEditActivity.DEFAULT_INDEX)) {
            // owner must be a VideoEditActivity, or this cast throws ClassCastException.
            val activity = owner as VideoEditActivity

            // The editor player is paused and released before the dialog opens, so it is not left
            // running behind the dialog.
            activity.glPlayerView.pause()
            activity.glPlayerView.release()
            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.dialog_reward, null)
            val alertDialog = Dialog(activity, R.style.FullWidth_Dialog)
            alertDialog.setContentView(view)
            val win: Window? = alertDialog.getWindow()
            // The dialog spans the full screen width and is only as tall as its content.
            win!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Neither an outside touch nor back closes the dialog; it can only be left through its
            // two buttons.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            val txtTitle = alertDialog.findViewById<View>(R.id.txtTitle) as TextView
            val txtCancel =
                alertDialog.findViewById<View>(R.id.txtCancel) as TextView
            val txtWatch = alertDialog.findViewById<View>(R.id.txtWatch) as TextView
            txtTitle.text = "Video Editor Pro"
            txtCancel.setOnClickListener(CancelClickListener(alertDialog))
            txtWatch.setOnClickListener(WatchClickListener(activity, alertDialog))
            alertDialog.show()
        } else {

            // Back takes the normal back path, so the dispatcher's registered callbacks run before
            // the activity finishes.
            val activity: VideoEditActivity = owner as VideoEditActivity
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
