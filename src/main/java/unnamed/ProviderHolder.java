/*
 * Holds one ServiceProvider reference, fixed at construction.
 */
package unnamed;

public final class ProviderHolder {
    public final ServiceProvider provider;

    public ProviderHolder(ServiceProvider provider) {
        this.provider = provider;
    }
}
