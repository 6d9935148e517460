/*
 * Builds and caches, per class, a map from field name to FieldInfo covering the class's own fields
 * plus all inherited ones, with a sorted list of those names. forClass is the entry point: it
 * checks one of two concurrent caches, keyed by class and chosen by case sensitivity, and
 * otherwise runs the constructor, which recurses through forClass for the superclass. Names are
 * interned, and the map compares keys by identity, so findField must intern its argument before
 * the lookup. Fields of a subclass shadow same-named fields inherited from a superclass.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public final class FieldNameIndex {

    public static final ConcurrentHashMap CASE_SENSITIVE_CACHE =
            new ConcurrentHashMap();
    public static final ConcurrentHashMap CASE_INSENSITIVE_CACHE =
            new ConcurrentHashMap();

    /**
     * Keys are interned strings compared by reference rather than by equals, so a lookup only hits
     * when its key has also been interned.
     */
    public final IdentityHashMap fieldsByName = new IdentityHashMap();
    /**
     * Sorted by the TreeSet's comparator, and holding a name once when the comparator judges two
     * names equal, including names repeated across the class hierarchy.
     */
    public final List names;
    public final boolean ignoreCase;

    public FieldNameIndex(Class clazz, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        // A case-insensitive index of an enum is refused up front; without case folding, enum
        // constants that differ only in case would collide.
        ClickTracker.checkArgument(!ignoreCase || !clazz.isEnum(),
                "cannot ignore case on an enum: " + clazz);
        TreeSet<String> indexedNames = new TreeSet<>(
                new PairKeyComparator(3));

        for (Field field : clazz.getDeclaredFields()) {
            FieldInfo fieldInfo = FieldInfo.forField(field);
            if (fieldInfo != null) {
                String name = fieldInfo.name;
                if (ignoreCase) {
                    // Lower-casing under Locale.US keeps the folding independent of the device
                    // locale, and interning lets the identity map find the key later.
                    name = name.toLowerCase(Locale.US).intern();
                }
                FieldInfo existing = (FieldInfo) fieldsByName.get(name);
                // Two fields of the same class that map to one key fail here; with ignoreCase,
                // fields such as "id" and "ID" collide on "id".
                StringJoiner.checkState(existing == null,
                        "two fields have the same %sname <%s>: %s and %s",
                        ignoreCase ? "case-insensitive " : "",
                        name,
                        field,
                        existing == null ? null : existing.field);

                fieldsByName.put(name, fieldInfo);
                indexedNames.add(name);
            }
        }

        Class superclass = clazz.getSuperclass();
        if (superclass != null) {
            // Goes through the cache, so each superclass is indexed at most once per mode; the
            // recursion stops at a class whose superclass is null.
            FieldNameIndex superIndex = forClass(superclass, ignoreCase);
            indexedNames.addAll(superIndex.names);

            for (Map.Entry entry
                    : (Set<Map.Entry>) superIndex.fieldsByName.entrySet()) {
                // A name already taken by this class's own field keeps that field, so the subclass
                // entry wins over the inherited one.
                if (!fieldsByName.containsKey(entry.getKey())) {
                    fieldsByName.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // An empty class hierarchy gets the shared empty list instead of a new wrapper.
        this.names = indexedNames.isEmpty() ?
                Collections.emptyList() :
                Collections.unmodifiableList(new ArrayList<>(
                        indexedNames));
    }

    @SuppressWarnings("unchecked")
    public static FieldNameIndex forClass(Class clazz,
            boolean ignoreCase) {
        // A null class yields null, which is also how the recursion on getSuperclass ends.
        if (clazz == null) {
            return null;
        }
        Map cache = ignoreCase ? CASE_INSENSITIVE_CACHE : CASE_SENSITIVE_CACHE;
        FieldNameIndex index = (FieldNameIndex) cache.get(clazz);

        // Two threads can both miss and both build an index; putIfAbsent keeps whichever was
        // stored first, and the other copy is dropped, so every caller gets the same instance.
        if (index == null) {
            FieldNameIndex newIndex = new FieldNameIndex(clazz, ignoreCase);
            FieldNameIndex existingIndex =
                    (FieldNameIndex) cache.putIfAbsent(clazz, newIndex);
            return existingIndex != null ? existingIndex : newIndex;
        }

        return index;
    }

    public final FieldInfo findField(String fieldName) {
        // A null name skips normalization and is looked up as is.
        if (fieldName != null) {
            if (ignoreCase) {
                fieldName = fieldName.toLowerCase(Locale.US);
            }
            fieldName = fieldName.intern();
        }
        return (FieldInfo) fieldsByName.get(fieldName);
    }

}
