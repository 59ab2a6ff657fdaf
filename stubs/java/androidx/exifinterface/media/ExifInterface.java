// Stand-in for androidx.exifinterface.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/** Reads an image's EXIF tags through the framework's android.media.ExifInterface. */
public class ExifInterface {
    public static final String TAG_ORIENTATION = android.media.ExifInterface.TAG_ORIENTATION;
    public static final int ORIENTATION_NORMAL = android.media.ExifInterface.ORIENTATION_NORMAL;

    public final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        // Parses through the framework class, unlike androidx, whose own parser does not depend on
        // it.
        this.exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
