// Stand-in for c0.a, the obfuscated androidx.core.content.ContextCompat.
package c0;

import android.content.Context;
import android.os.Process;

public class a {

    // a() is checkSelfPermission(): 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED) for this process.
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
