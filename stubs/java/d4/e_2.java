// Stand-in for the download manager's DownloadRequestQueue: the current requests, the waiting
// queue and the download threads that serve it.
package d4;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class e_2 {
    // currentRequests
    public final Set<d_2> a = new HashSet<>();
    // downloadQueue
    public PriorityBlockingQueue<d_2> b = new PriorityBlockingQueue<>();
    // the download threads
    public f_2[] c;
    public final h_2 e;

    public e_2(int threadPoolSize, h_2 downloader) {
        this.c = new f_2[threadPoolSize];
        this.e = downloader;
    }

    // start: stops any running threads and starts a new one for each slot.
    public void d() {
        a();
        for (int i = 0; i < c.length; i++) {
            c[i] = new f_2(b, e);
            c[i].start();
        }
    }

    // stop: each thread ends on its quit flag plus an interrupt.
    public void a() {
        for (f_2 dispatcher : c) {
            if (dispatcher != null) {
                dispatcher.a = true;
                dispatcher.interrupt();
            }
        }
    }
}
