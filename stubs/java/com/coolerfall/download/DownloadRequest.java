// Stand-in for the download manager's DownloadRequest: what to fetch, where to save it, and the
// cancel flag the download threads check.
package com.coolerfall.download;

import java.io.File;

public class DownloadRequest implements Comparable<DownloadRequest> {
    public final String url;
    public volatile boolean canceled;
    public final File destinationFile;

    public DownloadRequest(String url, File destination) {
        this.url = url;
        this.destinationFile = destination;
    }

    // Every request has the same priority.
    @Override
    public int compareTo(DownloadRequest other) {
        return 0;
    }
}
