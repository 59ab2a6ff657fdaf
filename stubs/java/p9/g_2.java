// Stand-in for OkHttp 3's StreamAllocation: finds a healthy connection to its route (reusing the
// current one when it passes the health check) and holds the codec made on it.
package p9;

import java.io.IOException;

import m9.g0_2;

public final class g_2 {
    public final g0_2 a;
    // Lock for the connection and codec (OkHttp locks the client's connection pool here).
    public final Object c = new Object();
    public c_2 d;
    public q9.c_2 j;

    public g_2(g0_2 route) {
        this.a = route;
    }

    // findHealthyConnection. Plain sockets have no write timeout, and with one route there is no
    // other route to retry on, so writeTimeout and connectionRetryEnabled change nothing here.
    public c_2 e(int connectTimeout, int readTimeout, int writeTimeout, boolean connectionRetryEnabled,
            boolean doExtensiveHealthChecks) throws IOException {
        synchronized (c) {
            if (d != null && d.f(doExtensiveHealthChecks)) {
                return d;
            }
            if (d != null) {
                d.g();
                d = null;
            }
        }
        c_2 connection = new c_2(a);
        connection.d(connectTimeout, readTimeout);
        synchronized (c) {
            d = connection;
        }
        return connection;
    }

    // connection()
    public c_2 b() {
        synchronized (c) {
            return d;
        }
    }
}
