// Stand-in for Volley's Request<T> (com.android.volley.Request): one HTTP request, its queue
// bookkeeping and the hand-over of its parsed answer.
package x2;

public abstract class o_2<T> implements Comparable<o_2<T>> {
    // HTTP method as Volley numbers it: 0 GET, 1 POST, 2 PUT, 3 DELETE.
    public final int a;
    public final String c;
    // Called with the failure when the request does not produce a parsed answer.
    public final q_2.a d;
    // Socket timeout in ms; Volley's default retry policy starts at 2500 and doubles once.
    public int k = 2500;
    // Sequence number from the queue's counter: the dispatch order.
    public int h;
    // The queue that owns the request; finishing removes it from the queue's current set.
    public p_2 i;
    // shouldCache: answers are stored in and served from the cache.
    public boolean j = true;

    public o_2(int method, String url, q_2.a errorListener) {
        this.a = method;
        this.c = url;
        this.d = errorListener;
    }

    // addMarker: names a step of the request's life ("add-to-queue", "network-http-complete", ...).
    // Volley only logs these in debug builds; the stand-in keeps none.
    public void b(String tag) {
    }

    // getBody: bytes to send, or null for a request without a body.
    public byte[] f() {
        return null;
    }

    // getBodyContentType.
    public String g() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    // parseNetworkResponse: turns the raw answer into the typed result or an error.
    public abstract q_2<T> l(l_2 response);

    // deliverResponse: hands the parsed result to the request's listener (main thread).
    public abstract void m(T response);

    // Delivers the answer on the calling (main) thread and finishes the request.
    @SuppressWarnings("unchecked")
    public void n(q_2<?> response) {
        if (response.b == null) {
            m((T) response.a);
        } else if (d != null) {
            d.a(response.b);
        }
        b("done");
        if (i != null) {
            i.a(this);
        }
    }

    // Lower sequence numbers first, as the queue hands them out.
    @Override
    public int compareTo(o_2<T> other) {
        return Integer.compare(h, other.h);
    }
}
