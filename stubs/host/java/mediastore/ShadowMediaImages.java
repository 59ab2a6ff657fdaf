package mediastore;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the device's MediaStore.Images.Media.getBitmap: decodes the image the URI names, as
 * a device does (Robolectric's own version answers a blank 100x100 bitmap, so the crop screen would
 * crop nothing). Register it beside MediaStoreStandIn, in a test or the start:
 *     @Config(shadows = mediastore.ShadowMediaImages.class)
 * or in robolectric.properties: shadows=mediastore.ShadowMediaImages
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
