// Stand-in for OkHttp 3's Response: the status and the whole body.
package m9;

public class d0_2 {
    public final int b;
    public final byte[] e;

    public d0_2(int code, byte[] body) {
        this.b = code;
        this.e = body;
    }
}
