/*
 * Receives MediaScannerConnection scan-complete callbacks through one shared instance; each
 * callback reads MyCreationActivity.videoItems and puts the scanned uri into a local message
 * string.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;

import java.util.ArrayList;

public final class ScanCompleteTracer implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanCompleteTracer INSTANCE = new ScanCompleteTracer();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ArrayList<MyCreationActivity.VideoItem> items = MyCreationActivity.videoItems;
        String message = "-> uri=" + uri;
    }
}
