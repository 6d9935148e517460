/*
 * A random-access List that can produce a mutable copy with a requested capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface GrowableList<E> extends List<E>, RandomAccess {
    GrowableList mutableCopyWithCapacity(int capacity);
}
