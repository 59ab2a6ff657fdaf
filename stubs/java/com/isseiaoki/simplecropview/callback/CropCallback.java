// Stand-in for SimpleCropView's CropCallback: told the crop result or the failure, on the main
// thread.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable error);
}
