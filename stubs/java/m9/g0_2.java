// Stand-in for OkHttp 3's Route: the socket address a connection goes to. Routes are equal when
// their addresses are, so sets of routes (p9.d_2) hold each once.
package m9;

import java.net.InetSocketAddress;

public final class g0_2 {
    public final InetSocketAddress a;

    public g0_2(InetSocketAddress address) {
        this.a = address;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g0_2 && ((g0_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
