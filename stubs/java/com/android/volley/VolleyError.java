// Stand-in for Volley's VolleyError: why a request failed (no connection, timeout, HTTP status,
// unparsable answer).
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }

    // A non-2xx answer from the server.
    public VolleyError(NetworkResponse response) {
        super("HTTP " + response.statusCode);
    }
}
