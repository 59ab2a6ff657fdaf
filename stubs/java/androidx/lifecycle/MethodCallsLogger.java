// Stand-in for androidx.lifecycle.MethodCallsLogger.
package androidx.lifecycle;

import java.util.HashMap;

/** Lets each observer method run once per call type when several adapters share one dispatch. */
public class MethodCallsLogger {
    public final HashMap<String, Integer> calledMethods = new HashMap<>();

    // True the first time this method is called with this type.
    public boolean approveCall(String name, int type) {
        Integer mask = calledMethods.get(name);
        int was = mask == null ? 0 : mask;
        calledMethods.put(name, was | type);
        return (was & type) == 0;
    }
}
