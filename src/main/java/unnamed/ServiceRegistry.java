package unnamed;

/**
 * Lookup interface mapping a class to its service entry, with an existence check.
 */
public interface ServiceRegistry {
    ServiceEntry getService(Class cls);

    boolean hasService(Class cls);
}
