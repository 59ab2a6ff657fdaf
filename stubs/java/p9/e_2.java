// Stand-in for OkHttp 3's RouteException: an unchecked wrapper of the IOException that made
// connecting to a route fail.
package p9;

import java.io.IOException;

public final class e_2 extends RuntimeException {
    public final IOException a;

    public e_2(IOException cause) {
        super(cause);
        this.a = cause;
    }
}
