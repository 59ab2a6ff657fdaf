// Stand-in for the download manager's DownloadRequestQueue: the current requests, the waiting
// queue and the download threads that serve it.
package com.coolerfall.download;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class DownloadRequestQueue {
    public final Set<DownloadRequest> currentRequests = new HashSet<>();
    public PriorityBlockingQueue<DownloadRequest> downloadQueue = new PriorityBlockingQueue<>();
    // The download threads.
    public DownloadDispatcher[] dispatchers;
    public final OkHttpDownloader downloader;

    public DownloadRequestQueue(int threadPoolSize, OkHttpDownloader downloader) {
        this.dispatchers = new DownloadDispatcher[threadPoolSize];
        this.downloader = downloader;
    }

    // Stops any running threads and starts a new one for each slot.
    public void start() {
        stop();
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new DownloadDispatcher(downloadQueue, downloader);
            dispatchers[i].start();
        }
    }

    // Each thread ends on its quit flag plus an interrupt.
    public void stop() {
        for (DownloadDispatcher dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }
    }
}
