// Stand-in for OkHttp 3's Response: the request it answers, status, headers and the whole body.
package m9;

import java.util.Map;

public class d0_2 {
    public final z_2 a;
    public final int b;
    public final String c;
    // Header names are case-insensitive keys.
    public final Map<String, String> d;
    public final byte[] e;

    public d0_2(z_2 request, int code, String message, Map<String, String> headers, byte[] body) {
        this.a = request;
        this.b = code;
        this.c = message;
        this.d = headers;
        this.e = body;
    }
}
