// Stand-in for Volley's ExecutorDelivery: posts each answer to the main looper, where the
// request's listener or error listener runs.
package x2;

import android.os.Handler;
import android.os.Looper;

public class g_2 implements r_2 {
    public final Handler a = new Handler(Looper.getMainLooper());

    @Override
    public void a(final o_2<?> request, final q_2<?> response) {
        request.b("post-response");
        a.post(new Runnable() {
            @Override
            public void run() {
                request.n(response);
            }
        });
    }
}
