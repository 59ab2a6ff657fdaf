// Stand-in for SimpleCropView's CropCallback: told the crop result or the failure, on the main
// thread. Both methods default to doing nothing, so a callback overrides only what it needs.
package n8;

import android.graphics.Bitmap;

public interface a {
    default void onSuccess(Bitmap cropped) {
    }

    default void onError(Throwable error) {
    }
}
