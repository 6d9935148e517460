/*
 * Closeable handle on a tree node that can open children and exposes source and root attributes.
 */
package unnamed;

import java.io.Closeable;

public interface NodeHandle extends Closeable {
    NodeHandle openChild(String name, NodeAttributes attributes, NodeScope scope);

    NodeAttributes getSource();

    NodeAttributes getRoot();
}
