// Stand-in for the download manager's OkHttpDownloader: fetches a request's URL into its file,
// with the client's connect and read timeouts.
package com.coolerfall.download;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;

public class OkHttpDownloader {
    public final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    // Copies the body to the file; stops early (and fails) once the request is cancelled.
    public void download(DownloadRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        conn.setConnectTimeout(client.connectTimeoutMillis());
        conn.setReadTimeout(client.readTimeoutMillis());
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(request.destinationFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (request.canceled) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            conn.disconnect();
        }
    }
}
