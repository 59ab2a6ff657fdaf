// Stand-in for Volley's NetworkDispatcher: takes requests from the network queue, performs them,
// parses the answer and hands it to the delivery (main looper).
package x2;

import java.util.concurrent.BlockingQueue;

public class j_2 extends Thread {
    public final BlockingQueue<o_2<?>> a;
    public final f_2 b;
    public final b_2 c;
    public final r_2 d;
    // quit: set before interrupt() so the thread ends instead of waiting again.
    public volatile boolean f;

    public j_2(BlockingQueue<o_2<?>> networkQueue, f_2 network, b_2 cache, r_2 delivery) {
        super("volley-network");
        this.a = networkQueue;
        this.b = network;
        this.c = cache;
        this.d = delivery;
        // A stand-in thread must not keep the host JVM alive after the app is done.
        setDaemon(true);
    }

    @Override
    public void run() {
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
            request.b("network-queue-take");
            q_2<?> response;
            try {
                l_2 raw = b.a(request);
                request.b("network-http-complete");
                response = request.l(raw);
                request.b("network-parse-complete");
                // Only good answers of cacheable requests are stored.
                if (request.j && response.b == null) {
                    c.c(request.c, raw);
                    request.b("network-cache-written");
                }
            } catch (u_2 e) {
                response = q_2.d(e);
            } catch (RuntimeException e) {
                response = q_2.d(new u_2(e.toString(), e));
            }
            d.a(request, response);
        }
    }
}
