/*
 * Predicate whose test is chosen by mode. Mode 1 compares strings for equality and mode 2 checks a
 * ComponentName. Modes 0, 3, 4 and every other value check a Uri through separate
 * IntentSanitizer.Builder helpers. and/or delegate to PredicateUtils, and negate wraps this in a
 * NegatedPredicate with flag 1 whatever the mode.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentFilterPredicate implements Predicate {
    public final int mode;
    public final String value;

    /**
     * The constructor takes the string first and the mode second.
     */
    public IntentFilterPredicate(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int i = this.mode;
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        int i = this.mode;
        // Every branch builds the same NegatedPredicate, so the mode does not affect negation.
        switch (i) {
            case 0:
                return new NegatedPredicate(this, 1);
            case 1:
                return new NegatedPredicate(this, 1);
            case 2:
                return new NegatedPredicate(this, 1);
            case 3:
                return new NegatedPredicate(this, 1);
            case 4:
                return new NegatedPredicate(this, 1);
            default:
                return new NegatedPredicate(this, 1);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int i = this.mode;
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        String str = this.value;
        switch (i) {
            case 0:
                // For the Uri modes the tested object must be a Uri. Any other type throws
                // ClassCastException.
                return IntentSanitizer.Builder.g((Uri) obj, str);
            case 1:
                // String.equals returns false for a null argument rather than throwing.
                return str.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(str, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n((Uri) obj, str);
            case 4:
                return IntentSanitizer.Builder.d((Uri) obj, str);
            default:
                // The default branch covers mode 5 and any value outside 0 to 4.
                return IntentSanitizer.Builder.h((Uri) obj, str);
        }
    }
}
