/*
 * Wraps a new SgtmFlags in an InstanceSupplier at construction, and get returns the holder's
 * instance cast to SgtmFlags. INSTANCE is the shared supplier.
 */
package unnamed;

public final class SharedSupplier implements ActivityCallback {
    public static final SharedSupplier INSTANCE = new SharedSupplier();
    public final InstanceSupplier holder;

    public SharedSupplier() {
        this.holder = new InstanceSupplier(new SgtmFlags());
    }

    @Override public final Object get() {
        return (SgtmFlags) this.holder.instance;
    }



}
