// Stand-in for Volley's VolleyError: why a request failed (no connection, timeout, HTTP status,
// unparsable answer).
package x2;

public class u_2 extends Exception {
    public u_2(String message, Throwable cause) {
        super(message, cause);
    }

    // A non-2xx answer from the server.
    public u_2(l_2 response) {
        super("HTTP " + response.a);
    }
}
