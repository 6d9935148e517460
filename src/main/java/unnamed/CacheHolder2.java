/*
 * Keeps the given listener and starts with an empty map of entries; the Context argument is not
 * stored.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class CacheHolder2 {
    public final CacheListener listener;
    public final HashMap entries = new HashMap();

    public CacheHolder2(Context context, CacheListener listener) {
        this.listener = listener;
    }
}
