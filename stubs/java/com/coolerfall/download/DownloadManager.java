// Stand-in for the HTTP download manager's DownloadManager (com.coolerfall.download): built from
// its Builder, it starts a request queue with the given number of download threads.
package com.coolerfall.download;

import android.content.Context;

public class DownloadManager {
    public final Context context;
    // VideoPlayActivity stops the queue and sets this to null when leaving.
    public DownloadRequestQueue downloadRequestQueue;

    public DownloadManager(Builder builder) {
        this.context = builder.context;
        this.downloadRequestQueue = new DownloadRequestQueue(builder.threadPoolSize, builder.downloader);
        this.downloadRequestQueue.start();
    }

    public static class Builder {
        public Context context;
        // The downloader that fetches each request.
        public OkHttpDownloader downloader;
        // Number of download threads.
        public int threadPoolSize = 3;
    }
}
