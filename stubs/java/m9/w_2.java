// Stand-in for OkHttp 3's OkHttpClient: the timeouts and retry flag the connect step reads.
package m9;

public class w_2 {
    // retryOnConnectionFailure
    public final boolean u;
    // connect, read and write timeouts in ms
    public final int v;
    public final int w;
    public final int x;

    public w_2(b_2 builder) {
        this.u = builder.u;
        this.v = builder.v;
        this.w = builder.w;
        this.x = builder.x;
    }

    // OkHttpClient.Builder, with OkHttp's defaults: 10 s timeouts, retry on.
    public static class b_2 {
        public boolean u = true;
        public int v = 10_000;
        public int w = 10_000;
        public int x = 10_000;
    }
}
