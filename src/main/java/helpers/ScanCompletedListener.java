package helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told when the media scanner has registered a newly saved video. Nothing waits for it: the
 * share screen opens at once, so it only logs the outcome (uri null = the scan failed).
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(AppHelper helper) {
        // helper not used
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("ScanCompleted", path + " -> uri=" + uri);
    }
}
