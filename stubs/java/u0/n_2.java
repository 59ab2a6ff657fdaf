// Stand-in for u0.n_2, the obfuscated androidx.lifecycle.MethodCallsLogger.
package u0;

import java.util.HashMap;

/** Lets each observer method run once per call type when several adapters share one dispatch. */
public class n_2 {
    public final HashMap<String, Integer> calledMethods = new HashMap<>();

    // a() is approveCall(): true the first time this method is called with this type.
    public boolean a(String name, int type) {
        Integer mask = calledMethods.get(name);
        int was = mask == null ? 0 : mask;
        calledMethods.put(name, was | type);
        return (was & type) == 0;
    }
}
