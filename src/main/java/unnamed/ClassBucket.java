/*
 * Pairs a Class with a mutable list of items collected for it.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassBucket {
    public final Class type;
    public final ArrayList items = new ArrayList();

    public ClassBucket(Class type) {
        this.type = type;
    }
}
