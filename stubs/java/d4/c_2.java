// Stand-in for the HTTP download manager's DownloadManager (com.coolerfall.download style): built
// from its Builder, it starts a request queue with the given number of download threads.
package d4;

import android.content.Context;

public class c_2 {
    public final Context a;
    // The request queue; VideoPlayActivity stops it and sets this to null when leaving.
    public e_2 d;

    public c_2(a builder) {
        this.a = builder.a;
        this.d = new e_2(builder.c, builder.b);
        this.d.d();
    }

    // DownloadManager.Builder
    public static class a {
        public Context a;
        // The downloader that fetches each request.
        public h_2 b;
        // Number of download threads.
        public int c = 3;
    }
}
