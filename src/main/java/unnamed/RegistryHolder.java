/*
 * Exposes one shared instance, INSTANCE, that holds a raw mutable HashMap for callers to fill.
 */
package unnamed;

import java.util.HashMap;

public final class RegistryHolder {

    public final HashMap map = new HashMap<>();
    public static final RegistryHolder INSTANCE = new RegistryHolder();

}
