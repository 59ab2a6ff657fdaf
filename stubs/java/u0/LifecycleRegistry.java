// Stand-in for androidx.lifecycle.LifecycleRegistry (the type of u0.r_2.g).
package u0;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A lifecycle that hands its events to its observers, each through its generated
 * <ObserverClass>_LifecycleAdapter (every observer of the app has one).
 */
public class LifecycleRegistry extends e_2 {
    public final i_2 owner;
    // Each observer with its adapter (null when it has none).
    public final LinkedHashMap<h_2, d_2> observers = new LinkedHashMap<>();
    // Whether the lifecycle is started (between ON_START and ON_STOP); it is always created.
    public boolean started;

    public LifecycleRegistry(i_2 owner) {
        this.owner = owner;
    }

    // a() is addObserver(): a new observer first gets the events that brought the lifecycle to where it is.
    @Override
    public void a(h_2 observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        d_2 adapter = adapterFor(observer);
        observers.put(observer, adapter);
        dispatch(adapter, e_2.a.ON_CREATE);
        if (started) {
            dispatch(adapter, e_2.a.ON_START);
        }
    }

    // Moves the lifecycle by the event and tells every observer.
    public void handleLifecycleEvent(e_2.a event) {
        started = event == e_2.a.ON_START || event == e_2.a.ON_RESUME || event == e_2.a.ON_PAUSE;
        for (d_2 adapter : new ArrayList<>(observers.values())) {
            dispatch(adapter, event);
        }
    }

    // As the real dispatch does: the adapter is called for the event, then again for ON_ANY methods.
    public void dispatch(d_2 adapter, e_2.a event) {
        if (adapter != null) {
            adapter.a(owner, event, false, null);
            adapter.a(owner, event, true, null);
        }
    }

    // The generated adapter of the observer's class (or of its nearest superclass that has one),
    // made with the observer; null when there is none.
    public static d_2 adapterFor(h_2 observer) {
        for (Class<?> type = observer.getClass(); type != Object.class; type = type.getSuperclass()) {
            String name = type.getName();
            int dot = name.lastIndexOf('.');
            String adapterName = name.substring(0, dot + 1) + name.substring(dot + 1).replace('$', '_') + "_LifecycleAdapter";
            try {
                return (d_2) Class.forName(adapterName, true, type.getClassLoader()).getDeclaredConstructor(type).newInstance(observer);
            } catch (ClassNotFoundException e) {
                // No adapter for this class: try its superclass.
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to make " + adapterName, e);
            }
        }
        return null;
    }
}
