// Stand-in for Volley's Network interface: performs one request and returns the raw answer.
package x2;

public interface f_2 {
    l_2 a(o_2<?> request) throws u_2;
}
