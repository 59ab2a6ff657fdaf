// Stand-in for Volley's HurlStack: performs one request with HttpURLConnection.
package com.android.volley.toolbox;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

public class HurlStack {
    // Volley's method numbers 0..6 as HTTP method names.
    public static final String[] METHOD_NAMES = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE"};

    // Sends the request (its body only when it has one) and reads status, headers and body.
    public NetworkResponse executeRequest(Request<?> request, int timeoutMs) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.mUrl).openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestMethod(METHOD_NAMES[request.mMethod]);
            byte[] body = request.getBody();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // Error statuses keep their body in the error stream.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = new byte[0];
            if (in != null) {
                try (InputStream stream = in) {
                    data = stream.readAllBytes();
                }
            }
            // Header names are looked up without regard to case, as HTTP defines them.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data, headers);
        } finally {
            conn.disconnect();
        }
    }
}
