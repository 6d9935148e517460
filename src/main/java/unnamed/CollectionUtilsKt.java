/*
 * Small static helpers for building lists and for signalling an index overflow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CollectionUtilsKt {
    public static List listOf(Object... elements) {
        // Non-empty input returns a fixed-size list backed by the varargs array, and empty input
        // returns the shared Collections.emptyList().
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        } else {
            return new ArrayList(Arrays.asList(elements));
        }
    }


    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
