/*
 * Iterates the chars from first to last, inclusive, moving by step each time, as a read-only
 * Iterator. The constructor decides once whether the range is empty, and next then advances
 * nextValue and clears hasMore on the final element.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharProgressionIterator implements Iterator {
    public boolean hasMore;
    public final int step;
    public int nextValue;
    public final int end;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.end = last;
        boolean z = false;
        if (step > 0) {
            if (Character.compare(first, last) <= 0) {
                z = true;
            }
        } else if (Character.compare(first, last) >= 0) {
            z = true;
        }
        this.hasMore = z;
        // For an empty range, nextValue is set to last so the first next call sees end with
        // hasMore false and throws NoSuchElementException.
        this.nextValue = !z ? last : first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int nextInt = this.nextValue;
        // Example: 'a' to 'e' with step 2 returns a, c, e; at e nextValue equals end, so hasMore
        // is cleared instead of advancing.
        if (nextInt != this.end) {
            this.nextValue = this.step + nextInt;
        } else if (this.hasMore) {
            this.hasMore = false;
        } else {
            throw new NoSuchElementException();
        }
        return (char) nextInt;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
