// Stand-in for Volley's Cache interface: raw answers stored by request URL.
package com.android.volley;

public interface Cache {
    // Prepares the store; called once on the cache thread.
    void initialize();

    // The stored answer for the key, or null.
    NetworkResponse get(String key);

    // Stores an answer for the key.
    void put(String key, NetworkResponse entry);
}
