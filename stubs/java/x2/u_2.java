// Stand-in for Volley's VolleyError: why a request failed (no connection, timeout, HTTP status,
// unparsable answer).
package x2;

public class u_2 extends Exception {
    // The server's answer when there was one (a non-2xx status), else null.
    public final l_2 a;

    public u_2(String message, Throwable cause) {
        super(message, cause);
        this.a = null;
    }

    public u_2(l_2 response) {
        super("HTTP " + response.a);
        this.a = response;
    }
}
