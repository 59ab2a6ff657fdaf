// Stand-in for w0.b_2, the obfuscated androidx.loader.content.CursorLoader.
package w0;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

/** A cursor loader: the framework's, whose query the caller runs itself through f(). */
public class b_2 extends CursorLoader {

    public b_2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    // f() is loadInBackground(): runs the query through the ContentResolver now, on the calling
    // thread; null when the provider gives nothing.
    public Cursor f() {
        return loadInBackground();
    }
}
