/*
 * Exercises p9.a and p9.d_2 against a local HttpServer, without Robolectric. call builds a q9.f_2
 * chain of two steps, new a(client) and then a lambda that checks real.b.j and real.c are one
 * object, saves real.d in the caller's array, and returns real.c.d(real.f). One test sends two
 * requests through one g_2 and compares the saved objects, one runs the chain against a port with
 * nothing listening and expects an e_2, and one fills a d_2.
 */
package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import m9.d0_2;
import m9.g0_2;
import m9.t_2;
import m9.w_2;
import m9.z_2;
import p9.a;
import p9.d_2;
import p9.e_2;
import p9.g_2;

/** The first commit's OkHttp pieces: the connect step p9.a and the route set p9.d_2. */
public class OkHttpPiecesTest {

    /** Runs p9.a in a chain whose last step sends the request through the codec that p9.a made. */
    public d0_2 call(g_2 allocation, z_2 request, p9.c_2[] seenConnection) {
        // The lambda casts the chain to q9.f_2 to read its fields; it runs only after new
        // a(client) has passed the request on.
        t_2 terminal = chain -> {
            q9.f_2 real = (q9.f_2) chain;
            // The codec was stored in the stream allocation and the connection handed on
            assertSame(real.b.j, real.c);
            // seenConnection is a one-slot array, so the lambda can hand real.d back to the
            // caller.
            seenConnection[0] = real.d;
            // The d0_2 that the chain returns is whatever real.c.d(real.f) gives back.
            return real.c.d(real.f);
        };
        w_2 client = new w_2(new w_2.b_2());
        // The chain starts at index 0 with the given g_2 and request; c(request) runs both steps
        // in order.
        return new q9.f_2(Arrays.asList(new a(client), terminal), allocation, null, null, 0, request).c(request);
    }

    @Test
    public void connectStepOpensOneConnectionAndPassesTheRequestOn() throws Exception {
        // Port 0 picks a free port; the handler answers with the method and a running count, so
        // "GET 1" then "POST 2" show both requests arrived, in that order.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger hits = new AtomicInteger();
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + hits.incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
            g_2 allocation = new g_2(new g0_2(new InetSocketAddress("127.0.0.1", server.getAddress().getPort())));
            p9.c_2[] first = new p9.c_2[1];
            d0_2 response = call(allocation, new z_2(url, "GET", null), first);
            assertEquals(200, response.b);
            assertArrayEquals("GET 1".getBytes(StandardCharsets.UTF_8), response.e);
            // What the lambda saw equals what allocation.b() gives after the call.
            assertSame(allocation.b(), first[0]);
            // A POST (extensive health checks) reuses the allocation's connection
            p9.c_2[] second = new p9.c_2[1];
            d0_2 post = call(allocation, new z_2(url, "POST", "x".getBytes(StandardCharsets.UTF_8)), second);
            assertArrayEquals("POST 2".getBytes(StandardCharsets.UTF_8), post.e);
            // The second request, sent through the same g_2, sees the very same object as the
            // first.
            assertSame(first[0], second[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void connectFailureEndsTheChainAsRouteException() throws Exception {
        int closed;
        // The socket takes a free port and is closed at once, so nothing listens there when the
        // chain runs.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        g_2 allocation = new g_2(new g0_2(new InetSocketAddress("127.0.0.1", closed)));
        try {
            call(allocation, new z_2("http://127.0.0.1:" + closed + "/", "GET", null), new p9.c_2[1]);
            fail("the chain went on without a connection");
        } catch (e_2 e) {
            // Either the exception's cause or its field a may hold the ConnectException; both are
            // accepted.
            assertTrue(e.getCause() instanceof ConnectException || e.a instanceof ConnectException);
        }
    }

    @Test
    public void routeSetKeepsOrderAndEachRouteOnce() {
        d_2 routes = new d_2();
        g0_2 one = new g0_2(new InetSocketAddress("127.0.0.1", 1));
        g0_2 two = new g0_2(new InetSocketAddress("127.0.0.1", 2));
        routes.a.add(two);
        routes.a.add(one);
        // A new g0_2 with the same address as two; the expected list shows it dropped, with two
        // and one kept in the order added.
        routes.a.add(new g0_2(new InetSocketAddress("127.0.0.1", 2)));
        assertEquals(Arrays.asList(two, one), Arrays.asList(routes.a.toArray()));
        routes.a(two);
        // Removing two a second time changes nothing; only one is left.
        routes.a(two);
        assertEquals(Arrays.asList(one), Arrays.asList(routes.a.toArray()));
    }
}
