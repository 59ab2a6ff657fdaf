// Stand-in for the download manager's OkHttpDownloader: fetches a request's URL into its file,
// with the client's connect and read timeouts.
package d4;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import m9.w_2;

public class h_2 {
    public final w_2 a;

    public h_2(w_2 client) {
        this.a = client;
    }

    // Copies the body to the file; stops early (and fails) once the request is cancelled.
    public void a(d_2 request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.a).openConnection();
        conn.setConnectTimeout(a.v);
        conn.setReadTimeout(a.w);
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(request.c)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (request.b) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            conn.disconnect();
        }
    }
}
