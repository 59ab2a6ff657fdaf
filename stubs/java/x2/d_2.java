// Stand-in for Volley's CacheDispatcher: answers requests from the cache when it can and passes
// the rest to the network queue.
package x2;

import java.util.concurrent.BlockingQueue;

public class d_2 extends Thread {
    public final BlockingQueue<o_2<?>> a;
    public final BlockingQueue<o_2<?>> b;
    public final b_2 c;
    public final r_2 d;
    // quit: set before interrupt() so the thread ends instead of waiting again.
    public volatile boolean f;

    public d_2(BlockingQueue<o_2<?>> cacheQueue, BlockingQueue<o_2<?>> networkQueue, b_2 cache, r_2 delivery) {
        super("volley-cache");
        this.a = cacheQueue;
        this.b = networkQueue;
        this.c = cache;
        this.d = delivery;
        // A stand-in thread must not keep the host JVM alive after the app is done.
        setDaemon(true);
    }

    @Override
    public void run() {
        c.a();
        while (true) {
            o_2<?> request;
            try {
                request = a.take();
            } catch (InterruptedException e) {
                if (f) {
                    return;
                }
                continue;
            }
            request.b("cache-queue-take");
            l_2 entry = c.b(request.c);
            if (entry == null) {
                request.b("cache-miss");
                b.add(request);
                continue;
            }
            request.b("cache-hit");
            d.a(request, request.l(entry));
        }
    }
}
