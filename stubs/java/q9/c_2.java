// Stand-in for OkHttp 3's HttpCodec, with its HTTP/1.1 implementation folded in: writes one
// request on a connection's streams and reads the whole answer.
package q9;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import m9.d0_2;
import m9.z_2;

/**
 * Unlike OkHttp's HttpCodec, which writes the request headers, writes the body and reads the
 * response in separate calls and hands the response body back as a stream, this stub does the
 * whole exchange in one call and reads the entire body into memory before returning.
 */
public class c_2 {
    public final InputStream a;
    public final OutputStream b;

    public c_2(InputStream in, OutputStream out) {
        this.a = in;
        this.b = out;
    }

    // Sends the request line, headers and body, then reads status line, headers and body.
    public d0_2 d(z_2 request) throws IOException {
        String path = request.a.getRawPath() == null || request.a.getRawPath().isEmpty() ? "/" : request.a.getRawPath();
        if (request.a.getRawQuery() != null) {
            path += "?" + request.a.getRawQuery();
        }
        int port = request.a.getPort();
        StringBuilder head = new StringBuilder(request.b).append(' ').append(path).append(" HTTP/1.1\r\n")
                .append("Host: ").append(request.a.getHost()).append(port == -1 ? "" : ":" + port).append("\r\n");
        if (request.d != null) {
            head.append("Content-Length: ").append(request.d.length).append("\r\n");
        }
        b.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (request.d != null) {
            b.write(request.d);
        }
        b.flush();

        // "HTTP/1.1 200 OK"
        String status = e();
        if (!status.startsWith("HTTP/1.") || status.length() < 12) {
            throw new IOException("Unexpected status line: " + status);
        }
        int code = Integer.parseInt(status.substring(9, 12));
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String line = e(); !line.isEmpty(); line = e()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        byte[] body;
        if (request.b.equals("HEAD") || code / 100 == 1 || code == 204 || code == 304) {
            body = new byte[0];
        } else if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            ByteArrayOutputStream chunks = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(e().split(";")[0].trim(), 16)) > 0; e()) {
                chunks.write(f(size));
            }
            // Trailers end with an empty line.
            while (!e().isEmpty()) {
            }
            body = chunks.toByteArray();
        } else if (headers.containsKey("Content-Length")) {
            body = f(Integer.parseInt(headers.get("Content-Length")));
        } else {
            // No length given: the body runs to the end of the stream.
            body = a.readAllBytes();
        }
        return new d0_2(code, body);
    }

    // Reads one line, without its CR LF.
    public String e() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = a.read()) != '\n'; ) {
            if (c == -1) {
                throw new EOFException("unexpected end of stream");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    // Reads exactly n bytes.
    public byte[] f(int n) throws IOException {
        byte[] bytes = a.readNBytes(n);
        if (bytes.length < n) {
            throw new EOFException("unexpected end of stream");
        }
        return bytes;
    }
}
