// Stand-in for Volley's RequestQueue: the queues, cache, network and delivery that the
// dispatcher threads share. SplashActivity inlines start() and add(), so only the fields and
// finish() live here.
package x2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class p_2 {
    // Sequence numbers for added requests.
    public final AtomicInteger a = new AtomicInteger();
    // Requests added and not yet finished.
    public final Set<o_2<?>> b = new HashSet<>();
    // Requests that may be answered from the cache.
    public final PriorityBlockingQueue<o_2<?>> c = new PriorityBlockingQueue<>();
    // Requests that go to the network.
    public final PriorityBlockingQueue<o_2<?>> d = new PriorityBlockingQueue<>();
    public final b_2 e;
    public final f_2 f;
    public final r_2 g;
    // Network dispatcher slots: Volley's default pool of 4 threads.
    public final j_2[] h = new j_2[4];
    public d_2 i;

    public p_2(b_2 cache, f_2 network) {
        this.e = cache;
        this.f = network;
        this.g = new g_2();
    }

    // finish: the request is done (delivered or failed) and leaves the current set.
    public void a(o_2<?> request) {
        synchronized (b) {
            b.remove(request);
        }
    }
}
