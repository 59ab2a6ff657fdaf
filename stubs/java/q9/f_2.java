// Stand-in for OkHttp 3's RealInterceptorChain: the interceptors, the position in them, and what
// the steps so far have set up (stream allocation, codec, connection).
package q9;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import m9.d0_2;
import m9.t_2;
import m9.z_2;

public final class f_2 implements t_2.a {
    public final List<t_2> a;
    public final p9.g_2 b;
    public final c_2 c;
    public final p9.c_2 d;
    // Index of the interceptor that this chain hands the request to.
    public final int e;
    public final z_2 f;

    public f_2(List<t_2> interceptors, p9.g_2 streamAllocation, c_2 codec, p9.c_2 connection, int index, z_2 request) {
        this.a = interceptors;
        this.b = streamAllocation;
        this.c = codec;
        this.d = connection;
        this.e = index;
        this.f = request;
    }

    @Override
    public d0_2 c(z_2 request) {
        return b(request, b, c, d);
    }

    // proceed: calls the next interceptor with a chain that carries the given parts. An I/O
    // failure further down comes back unchecked (callers such as p9.a declare no IOException).
    public d0_2 b(z_2 request, p9.g_2 streamAllocation, c_2 codec, p9.c_2 connection) {
        if (e >= a.size()) {
            throw new AssertionError("no interceptor left to answer " + request.a);
        }
        f_2 next = new f_2(a, streamAllocation, codec, connection, e + 1, request);
        try {
            return a.get(e).a(next);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
