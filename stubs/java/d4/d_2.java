// Stand-in for the download manager's DownloadRequest: what to fetch, where to save it, and the
// cancel flag the download threads check.
package d4;

import java.io.File;

public class d_2 implements Comparable<d_2> {
    public final String a;
    // canceled
    public volatile boolean b;
    public final File c;

    public d_2(String url, File destination) {
        this.a = url;
        this.c = destination;
    }

    // Every request has the same priority.
    @Override
    public int compareTo(d_2 other) {
        return 0;
    }
}
