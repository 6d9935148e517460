/*
 * Abstract keyed entry offering binding, a key set, a size and a shared empty token.
 */
package unnamed;

import java.util.Set;

public abstract class BaseCacheEntry {
    public static final EntryToken EMPTY_TOKEN = new EntryToken();

    public abstract void bind(EntryTarget target, EntrySource source);

    public abstract Set keys();

    public abstract int size();
}
