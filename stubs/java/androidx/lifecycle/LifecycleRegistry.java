// Stand-in for androidx.lifecycle.LifecycleRegistry (the process's lifecycle in ProcessLifecycleOwner).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A lifecycle that hands its events to its observers, each through its generated
 * <ObserverClass>_LifecycleAdapter (every observer of the app has one).
 */
public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    // Each observer with its adapter (null when it has none).
    public final LinkedHashMap<LifecycleObserver, GeneratedAdapter> observers = new LinkedHashMap<>();
    // Whether the lifecycle is started (between ON_START and ON_STOP); it is always created.
    public boolean started;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    // A new observer first gets the events that brought the lifecycle to where it is.
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        GeneratedAdapter adapter = adapterFor(observer);
        observers.put(observer, adapter);
        dispatch(adapter, Lifecycle.Event.ON_CREATE);
        if (started) {
            dispatch(adapter, Lifecycle.Event.ON_START);
        }
    }

    // Moves the lifecycle by the event and tells every observer.
    public void handleLifecycleEvent(Lifecycle.Event event) {
        started = event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE;
        for (GeneratedAdapter adapter : new ArrayList<>(observers.values())) {
            dispatch(adapter, event);
        }
    }

    // As the real dispatch does: the adapter is called for the event, then again for ON_ANY methods.
    public void dispatch(GeneratedAdapter adapter, Lifecycle.Event event) {
        if (adapter != null) {
            adapter.callMethods(owner, event, false, null);
            adapter.callMethods(owner, event, true, null);
        }
    }

    // The generated adapter of the observer's class (or of its nearest superclass that has one),
    // made with the observer; null when there is none.
    public static GeneratedAdapter adapterFor(LifecycleObserver observer) {
        for (Class<?> type = observer.getClass(); type != Object.class; type = type.getSuperclass()) {
            String name = type.getName();
            int dot = name.lastIndexOf('.');
            String adapterName = name.substring(0, dot + 1) + name.substring(dot + 1).replace('$', '_') + "_LifecycleAdapter";
            try {
                return (GeneratedAdapter) Class.forName(adapterName, true, type.getClassLoader()).getDeclaredConstructor(type).newInstance(observer);
            } catch (ClassNotFoundException e) {
                // No adapter for this class: try its superclass.
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to make " + adapterName, e);
            }
        }
        return null;
    }
}
