/*
 * Future subtype that adds no methods of its own.
 */
package future;

import java.util.concurrent.Future;

public interface TypedFuture<V> extends Future<V> {
}
