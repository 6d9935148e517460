/*
 * Keeps one shared String per distinct value so equal strings can be reused by reference.
 */
package unnamed;

import java.util.HashMap;

public abstract class StringInterner {

    public static final HashMap internPool = new HashMap();
    public static String intern(String str) {
        String interned = (String) internPool.get(str);
        // The first string seen becomes the canonical copy; later equal strings get that first
        // instance back.
        if (interned == null) {
            internPool.put(str, str);
            interned = str;
        }
        return interned;
    }
}
