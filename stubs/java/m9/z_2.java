// Stand-in for OkHttp 3's Request: URL, method and an optional body.
package m9;

import java.net.URI;

public class z_2 {
    public final URI a;
    // The method, e.g. "GET" or "POST".
    public final String b;
    // The body, or null to send none.
    public final byte[] d;

    public z_2(String url, String method, byte[] body) {
        this.a = URI.create(url);
        this.b = method;
        this.d = body;
    }
}
