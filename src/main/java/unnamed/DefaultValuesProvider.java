/*
 * Singleton provider that creates one DefaultValues during construction, stores it in a
 * ValueHolder, and returns that same object from every call to get.
 */
package unnamed;

public final class DefaultValuesProvider implements ValueProvider {
    public static final DefaultValuesProvider INSTANCE = new DefaultValuesProvider();
    public final ValueHolder holder;

    public DefaultValuesProvider() {
        DefaultValues values = new DefaultValues();
        holder = new ValueHolder(values);
    }

    @Override // ValueProvider
    public final Object get() {
        return (DefaultValues) holder.value;
    }
}
