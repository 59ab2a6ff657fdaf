// Stand-in for androidx.core.app.ActivityCompat.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    // The system asks the user, and the answer comes back to the activity's
    // onRequestPermissionsResult with the same request code.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
