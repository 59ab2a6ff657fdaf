// Stand-in for OkHttp 3's Interceptor and its Chain.
package m9;

import java.io.IOException;

public interface t_2 {
    // intercept: answers the chain's request, usually by proceeding down the chain.
    d0_2 a(a chain) throws IOException;

    interface a {
        // proceed(request)
        d0_2 c(z_2 request) throws IOException;
    }
}
