// Stand-in for b0.a, the obfuscated androidx.core.app.ActivityCompat.
package b0;

import android.app.Activity;

public class a {

    // d() is requestPermissions(): the system asks the user, and the answer comes back to the
    // activity's onRequestPermissionsResult with the same request code.
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
