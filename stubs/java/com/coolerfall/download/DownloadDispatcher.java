// Stand-in for the download manager's DownloadDispatcher: a thread that takes requests from the
// queue and downloads those not cancelled.
package com.coolerfall.download;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class DownloadDispatcher extends Thread {
    public volatile boolean quit;
    public final BlockingQueue<DownloadRequest> queue;
    public final OkHttpDownloader downloader;

    public DownloadDispatcher(BlockingQueue<DownloadRequest> queue, OkHttpDownloader downloader) {
        super("download-dispatcher");
        this.queue = queue;
        this.downloader = downloader;
        // A stand-in thread must not keep the host JVM alive after the app is done.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            if (request.canceled) {
                continue;
            }
            try {
                downloader.download(request);
            } catch (IOException e) {
                // A failed download leaves no partial file behind.
                request.destinationFile.delete();
            }
        }
    }
}
