// Stand-in for u0.q_2, the obfuscated androidx.lifecycle.OnLifecycleEvent.
package u0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an observer's method to call on an event; the observer's generated adapter makes the call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface q_2 {
    e_2.a value();
}
