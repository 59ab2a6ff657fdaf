package editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.R;

import video.EffectPlayerView;

/**
 * Cancel of the editor's save dialog: closes it and, since the save button released the preview
 * before the dialog opened, sets the preview up again so the editor goes on working.
 */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog was made with the editor, which its (themed) context wraps
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        View preview = context instanceof Activity ? ((Activity) context).findViewById(R.id.glPlayerView) : null;
        if (preview instanceof EffectPlayerView) {
            ((EffectPlayerView) preview).init();
        }
    }
}
