// Stand-in for Volley's BasicNetwork: runs the request on its HTTP stack, retries once on a
// socket timeout (Volley's default retry policy, timeout doubled), and turns anything but a 2xx
// answer into an error.
package y2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import x2.l_2;
import x2.o_2;
import x2.u_2;

public class b_2 implements x2.f_2 {
    public final f_2 a;

    public b_2(f_2 stack) {
        this.a = stack;
    }

    @Override
    public l_2 a(o_2<?> request) throws u_2 {
        int timeout = request.k;
        for (int attempt = 0; ; attempt++) {
            try {
                l_2 response = a.b(request, timeout);
                if (response.a < 200 || response.a > 299) {
                    throw new u_2(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                if (attempt >= 1) {
                    throw new u_2("Timeout", e);
                }
                timeout += timeout;
                request.b("socket-timeout-retry");
            } catch (IOException e) {
                throw new u_2("NoConnection", e);
            }
        }
    }
}
