/*
 * Holds an insertion-ordered set of g0_2 values; a(route) removes one while holding this object's
 * lock.
 */
package p9;

import java.util.LinkedHashSet;
import java.util.Set;

import m9.g0_2;

public final class d_2 {
  public final Set<g0_2> a = new LinkedHashSet<>();

  public synchronized void a(g0_2 route) {
    a.remove(route);
  }
}
