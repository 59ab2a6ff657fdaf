// Stand-in for Volley's ResponseDelivery: hands a request's answer or error to its listeners.
package x2;

public interface r_2 {
    void a(o_2<?> request, q_2<?> response);
}
