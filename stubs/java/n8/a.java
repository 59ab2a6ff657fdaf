// Stand-in for SimpleCropView's CropCallback: told the crop result or the failure, on the main
// thread.
package n8;

import android.graphics.Bitmap;

public interface a {
    void onSuccess(Bitmap cropped);

    void onError(Throwable error);
}
