// Stand-in for Volley's Cache interface: raw answers stored by request URL.
package x2;

public interface b_2 {
    // initialize: prepares the store; called once on the cache thread.
    void a();

    // get: the stored answer for the key, or null.
    l_2 b(String key);

    // put: stores an answer for the key.
    void c(String key, l_2 entry);
}
