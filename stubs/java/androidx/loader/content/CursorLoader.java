// Stand-in for androidx.loader.content.CursorLoader.
package androidx.loader.content;

import android.content.Context;
import android.net.Uri;

/**
 * A cursor loader: the framework's, whose query the caller runs itself through loadInBackground(),
 * on the calling thread (null when the provider gives nothing).
 */
public class CursorLoader extends android.content.CursorLoader {

    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
