// Stand-in for Volley's NetworkResponse: status, body and headers of one HTTP answer.
package x2;

import java.util.Map;

public class l_2 {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public l_2(int statusCode, byte[] data, Map<String, String> headers) {
        this.a = statusCode;
        this.b = data;
        this.c = headers;
    }
}
