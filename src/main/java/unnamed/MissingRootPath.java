/*
 * Tree node for a path whose root is absent. Its name is prefixed with "<missing root>:", its
 * attributes are merged with DefaultNodeAttributes.MISSING_ROOT, and getRoot returns empty
 * attributes. Every child it creates is another MissingRootPath that inherits the parent's cause.
 * A child is strict when the parent is strict or strictness is requested, and openChild always
 * requests it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzvr;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootPath extends AbstractNode implements NodeWithCause {
    public final Exception cause;
    public final boolean strict;

    public MissingRootPath(String message, NodeWithCause parent, NodeAttributes sourceLocation, boolean strict, NodeScope scope) {
        super("<missing root>:".concat(message), (LinkedNode) parent, NodeAttributes.merge(sourceLocation, DefaultNodeAttributes.MISSING_ROOT), scope);
        // Taken from the parent, so a chain built through createChild carries one cause
        // throughout.
        this.cause = parent.getCause();
        this.strict = strict;
    }

    @Override
    public final MissingRootPath createChild(String message, NodeAttributes source, boolean strictParent, NodeScope scope) {
        boolean wasStrict;
        boolean becameStrict;
        boolean childStrict;

        if (strictParent && !this.strict) {
            AtomicReference settings = NodeSettings.current;
        }
        wasStrict = this.strict;
        becameStrict = strictParent && !wasStrict;
        // Strictness only turns on down the chain: a strict parent yields a strict child whatever
        // is requested.
        childStrict = wasStrict || becameStrict;
        return new MissingRootPath(message, this, source, childStrict, scope);
    }

    @Override
    public final NodeHandle openChild(String message, NodeAttributes source, NodeScope scope) {
        AtomicReference settings = NodeSettings.current;
        return createChild(message, source, true, scope);
    }

    @Override
    public final Exception getCause() {
        return this.cause;
    }

    @Override
    public final NodeAttributes getRoot() {
        return DefaultNodeAttributes.EMPTY;
    }

    /**
     * Builds a node directly from an id and type rather than from a parent; it starts non-strict
     * with the given cause.
     */
    public MissingRootPath(UUID id, String type, String name, NodeAttributes source, zzvr cause, NodeScope scope) {
        super("<missing root>:".concat(name), id, type, NodeAttributes.merge(source, DefaultNodeAttributes.MISSING_ROOT), scope);
        this.cause = cause;
        this.strict = false;
    }
}
