package p9;

import java.io.IOException;

import m9.d0_2;
import m9.t_2;
import m9.w_2;
import m9.z_2;

/**
 * Opens a connection to the target server and proceeds to the next interceptor.
 */
public final class a implements t_2 {
  public final w_2 a;

  public a(w_2 client) {
    this.a = client;
  }

  @Override public d0_2 a(t_2.a chain) {
    q9.f_2 realChain = (q9.f_2) chain;
    z_2 request = realChain.f;
    g_2 streamAllocation = realChain.b;

    // Requests other than GET ask for extensive health checks.
    boolean doExtensiveHealthChecks = !request.b.equals("GET");
    w_2 client2 = a;
    int connectTimeout = client2.v;
    int readTimeout = client2.w;
    int writeTimeout = client2.x;
    boolean connectionRetryEnabled = client2.u;

    q9.c_2 httpCodec;
    try {
      httpCodec = streamAllocation.e(connectTimeout, readTimeout, writeTimeout,
          connectionRetryEnabled, doExtensiveHealthChecks).h(client2, streamAllocation);

      // The codec is stored while holding the lock on streamAllocation.c, so threads synchronizing
      // on it see the new value.
      synchronized (streamAllocation.c) {
        streamAllocation.j = httpCodec;
      }
    } catch (IOException e) {
      // A connection failure ends this step as e_2 wrapping the IOException, and the chain does
      // not continue.
      throw new e_2(e);
    }

    // Passes the request on with the newly created codec and streamAllocation.b().
    return realChain.b(request, streamAllocation, httpCodec, streamAllocation.b());
  }
}
