/*
 * Implements an immutable navigable sorted set over an ImmutableListBase kept in comparator order,
 * and answers membership and navigation queries by Collections.binarySearch. lowerBoundIndex and
 * upperBoundIndex turn a search result into an insertion index; ceiling and higher read at that
 * index, and floor and lower read one before it. subSet returns a set over a slice of the list.
 * containsAll and equals walk both sets in step when the other set uses the same comparator. EMPTY
 * pairs the empty list with the natural comparator.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ImmutableSortedArraySet extends ImmutableSortedSetBase {
    public static final ImmutableSortedArraySet EMPTY;
    /**
     * Must be sorted by comparator, because every binary search and the index-based first, last
     * and bound lookups rely on that order.
     */
    public final transient ImmutableListBase elements;

    static {
        ReadOnlyListIterator emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
        EMPTY = new ImmutableSortedArraySet(ArrayImmutableList.EMPTY, NaturalComparator.INSTANCE);
    }

    public ImmutableSortedArraySet(ImmutableListBase list, Comparator comparator) {
        super(comparator);
        this.elements = list;
    }

    public final ImmutableSortedArraySet subSet(int fromIndex, int toIndex) {
        ImmutableListBase list = this.elements;
        // The full range returns this set. An empty or inverted range, where fromIndex >= toIndex
        // (for example subSet(2, 2)), returns the empty set for this comparator.
        if (fromIndex == 0 && toIndex == list.size()) {
            return this;
        }
        Comparator comparator = this.comparator;
        if (fromIndex < toIndex) {
            return new ImmutableSortedArraySet(list.subList(fromIndex, toIndex), comparator);
        }
        return ImmutableSortedSetBase.emptySet(comparator);
    }

    @Override
    public final int copyTo(Object[] array) {
        return this.elements.copyTo(array);
    }

    @Override
    public final Object ceiling(Object obj) {
        // This is the inclusive lower bound. For [10,20,30], ceiling(15) searches to -2, and ~(-2)
        // is 1, so it returns 20. An index equal to size() means no element is >= obj.
        int lowerBoundIndex = lowerBoundIndex(obj, true);
        ImmutableListBase list = this.elements;
        if (lowerBoundIndex == list.size()) {
            return null;
        }
        return list.get(lowerBoundIndex);
    }

    @Override
    public final boolean contains(Object obj) {
        // Null never matches, and an element the comparator cannot compare counts as absent
        // instead of throwing.
        if (obj == null) {
            return false;
        }
        try {
            if (Collections.binarySearch(this.elements, obj, this.comparator) >= 0) {
                return true;
            }
            return false;
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        Comparator comparator = this.comparator;
        // The merge walk below needs both sides in the same order. A different comparator, or a
        // collection of at most one element, falls back to the superclass's per-element check.
        if (!SortedCollections.hasSameComparator(comparator, collection) || collection.size() <= 1) {
            return super.containsAll(collection);
        }
        ReadOnlyListIterator listIterator = this.elements.listIterator(0);
        Iterator<?> iterator = collection.iterator();
        // Here the collection has at least two elements, so an empty set cannot contain it.
        if (!listIterator.hasNext()) {
            return false;
        }
        Object target = iterator.next();
        Object current = listIterator.next();
        try {
            // Advances this set while its element is below the target, moves to the next target on
            // a match, and fails as soon as its element passes the target. For example, [1,3,5]
            // against [3,5] skips 1, matches 3 and 5, and returns true. A null or incomparable
            // element ends the walk with false.
            while (true) {
                int compare = comparator.compare(current, target);
                if (compare < 0) {
                    if (!listIterator.hasNext()) {
                        return false;
                    }
                    current = listIterator.next();
                } else if (compare != 0) {
                    return false;
                } else {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                    target = iterator.next();
                }
            }
        } catch (NullPointerException | ClassCastException unused) {
        }
        return false;
    }

    @Override
    public final Iterator descendingIterator() {
        // Descending order comes from iterating a reversed view of the list from its start.
        return this.elements.reverse().listIterator(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            ImmutableListBase list = this.elements;
            if (list.size() != set.size()) {
                return false;
            }
            // Sizes are equal at this point, so two empty sets are equal whatever their
            // comparators.
            if (isEmpty()) {
                return true;
            }
            Comparator comparator = this.comparator;
            // With a shared comparator, both sets iterate in the same order, so equal sets match
            // element by element. An iterator that runs out early, or an incomparable element,
            // gives false.
            if (SortedCollections.hasSameComparator(comparator, set)) {
                Iterator iterator = set.iterator();
                try {
                    ReadOnlyListIterator listIterator = list.listIterator(0);
                    while (listIterator.hasNext()) {
                        Object element = listIterator.next();
                        Object other = iterator.next();
                        if (other == null || comparator.compare(element, other) != 0) {
                            return false;
                        }
                    }
                    return true;
                } catch (ClassCastException | NoSuchElementException unused) {
                }
            } else {
                // With a different ordering, equal size plus containing every element of set means
                // the sets are equal.
                return containsAll(set);
            }
        }
        return false;
    }

    @Override
    public final Object first() {
        if (!isEmpty()) {
            return this.elements.get(0);
        }
        Checks.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object floor(Object obj) {
        // One less than the upper bound is the greatest element <= obj, and -1 means there is
        // none. For example, in [10,20,30], floor(20) finds index 1; the inclusive step gives 2,
        // and minus 1 returns 20.
        int upperBoundIndex = upperBoundIndex(obj, true) - 1;
        if (upperBoundIndex == -1) {
            return null;
        }
        return this.elements.get(upperBoundIndex);
    }

    @Override
    public final int arrayStart() {
        return this.elements.arrayStart();
    }

    @Override
    public final Object higher(Object obj) {
        // This is the exclusive bound: a found element moves one past itself, so higher(20) in
        // [10,20,30] returns 30.
        int lowerBoundIndex = lowerBoundIndex(obj, false);
        ImmutableListBase list = this.elements;
        if (lowerBoundIndex == list.size()) {
            return null;
        }
        return list.get(lowerBoundIndex);
    }

    @Override
    public final Iterator iterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public final int arrayEnd() {
        return this.elements.arrayEnd();
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public final Object last() {
        if (!isEmpty()) {
            ImmutableListBase list = this.elements;
            return list.get(list.size() - 1);
        }
        Checks.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object lower(Object obj) {
        // This is the exclusive variant. For lower(20) in [10,20,30], upperBoundIndex returns 1,
        // so index 0 gives 10.
        int upperBoundIndex = upperBoundIndex(obj, false) - 1;
        if (upperBoundIndex == -1) {
            return null;
        }
        return this.elements.get(upperBoundIndex);
    }

    @Override
    public final Object[] backingArray() {
        return this.elements.backingArray();
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    /**
     * Exposes the backing list itself, which is already in set order.
     */
    @Override
    public final ImmutableListBase asList() {
        return this.elements;
    }

    public final int upperBoundIndex(Object obj, boolean inclusive) {
        // obj.getClass() throws NullPointerException on a null argument before any search.
        obj.getClass();
        int binarySearch = Collections.binarySearch(this.elements, obj, this.comparator);
        // When found, inclusive steps past the match and exclusive stays on it. When not found,
        // binarySearch returns -(insertion point) - 1, and ~ recovers the insertion point.
        if (binarySearch >= 0) {
            return inclusive ? binarySearch + 1 : binarySearch;
        }
        return ~binarySearch;
    }

    public final int lowerBoundIndex(Object obj, boolean inclusive) {
        obj.getClass();
        int binarySearch = Collections.binarySearch(this.elements, obj, this.comparator);
        // When found, inclusive stays on the match and exclusive steps past it, the mirror of
        // upperBoundIndex.
        if (binarySearch >= 0) {
            return inclusive ? binarySearch : binarySearch + 1;
        }
        return ~binarySearch;
    }
}
