// Stand-in for OkHttp 3's RealConnection (the type StreamAllocation hands out): one socket to a
// route, with a buffered input shared by the codecs made on it.
package p9;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import m9.g0_2;
import m9.w_2;

public final class c_2 {
    public final g0_2 a;
    public Socket b;
    public BufferedInputStream c;

    public c_2(g0_2 route) {
        this.a = route;
    }

    // connect: opens the socket within the connect timeout.
    public void d(int connectTimeout, int readTimeout) throws IOException {
        Socket socket = new Socket();
        socket.connect(a.a, connectTimeout);
        socket.setSoTimeout(readTimeout);
        b = socket;
        c = new BufferedInputStream(socket.getInputStream());
    }

    // isHealthy: the socket is open; the extensive check also peeks whether the server closed it.
    public boolean f(boolean doExtensiveChecks) {
        if (b == null || b.isClosed() || b.isInputShutdown() || b.isOutputShutdown()) {
            return false;
        }
        if (!doExtensiveChecks) {
            return true;
        }
        try {
            int timeout = b.getSoTimeout();
            try {
                // Nothing arriving within 1 ms means the connection is idle and usable; an end of
                // stream means the server closed it. The peeked byte stays in the buffer.
                b.setSoTimeout(1);
                c.mark(1);
                int next = c.read();
                c.reset();
                return next != -1;
            } finally {
                b.setSoTimeout(timeout);
            }
        } catch (SocketTimeoutException idle) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // newCodec: an HTTP/1.1 codec on this socket, reading with the client's read timeout.
    public q9.c_2 h(w_2 client, g_2 streamAllocation) throws IOException {
        b.setSoTimeout(client.w);
        return new q9.c_2(c, b.getOutputStream());
    }

    public void g() {
        try {
            if (b != null) {
                b.close();
            }
        } catch (IOException ignored) {
            // Closing is best effort; the socket is unusable either way.
        }
    }
}
