// Stand-in for Volley's ExecutorDelivery: posts each answer to the main looper, where the
// request's listener or error listener runs.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

public class ExecutorDelivery implements ResponseDelivery {
    public final Handler mResponsePoster = new Handler(Looper.getMainLooper());

    @Override
    public void postResponse(final Request<?> request, final Response<?> response) {
        request.addMarker("post-response");
        mResponsePoster.post(new Runnable() {
            @Override
            public void run() {
                request.deliverAndFinish(response);
            }
        });
    }
}
