// Stand-in for the download manager's DownloadDispatcher: a thread that takes requests from the
// queue and downloads those not cancelled.
package d4;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class f_2 extends Thread {
    // quit
    public volatile boolean a;
    public final BlockingQueue<d_2> b;
    public final h_2 c;

    public f_2(BlockingQueue<d_2> queue, h_2 downloader) {
        super("download-dispatcher");
        this.b = queue;
        this.c = downloader;
        // A stand-in thread must not keep the host JVM alive after the app is done.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            d_2 request;
            try {
                request = b.take();
            } catch (InterruptedException e) {
                if (a) {
                    return;
                }
                continue;
            }
            if (request.b) {
                continue;
            }
            try {
                c.a(request);
            } catch (IOException e) {
                // A failed download leaves no partial file behind.
                request.c.delete();
            }
        }
    }
}
