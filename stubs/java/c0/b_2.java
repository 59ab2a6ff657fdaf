// Stand-in for c0.b_2, the obfuscated androidx.core.content.FileProvider.
package c0;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** FileProvider under its obfuscated name; the work is in androidx.core.content.FileProvider. */
public class b_2 extends FileProvider {

    // b() is getUriForFile(): the content URI that the provider of this authority serves the file under.
    public static Uri b(Context context, String authority, File file) {
        return getUriForFile(context, authority, file);
    }
}
