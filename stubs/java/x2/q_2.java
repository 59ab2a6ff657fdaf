// Stand-in for Volley's Response<T> (com.android.volley.Response) and its two listener types.
package x2;

public class q_2<T> {
    // The parsed result (null on error).
    public final T a;
    // The error (null on success).
    public final u_2 b;

    private q_2(T result, u_2 error) {
        this.a = result;
        this.b = error;
    }

    public static <T> q_2<T> c(T result) {
        return new q_2<>(result, null);
    }

    public static <T> q_2<T> d(u_2 error) {
        return new q_2<>(null, error);
    }

    // Response.ErrorListener: told of a failed request, on the main thread.
    public interface a {
        void a(u_2 error);
    }

    // Response.Listener<T>: given the parsed answer, on the main thread.
    public interface b_2<T> {
        void a(T response);
    }
}
