/*
 * Looks up a ServiceHolder by class, or tests whether one is available.
 */
package unnamed;

public interface ComponentLookup {
    ServiceHolder getService(Class cls);

    boolean hasService(Class cls);
}
