// Stand-in for Volley's Response<T> and its two listener types.
package com.android.volley;

public class Response<T> {
    // The parsed result (null on error).
    public final T result;
    // The error (null on success).
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, error);
    }

    // Told of a failed request, on the main thread.
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    // Given the parsed answer, on the main thread.
    public interface Listener<T> {
        void onResponse(T response);
    }
}
