package unnamed;

import android.util.Pair;

import java.util.Comparator;

/**
 * Comparators picked by kind: 5 orders PairHolder by key (the brochure categories), 6 orders
 * Pair<String, String> by first (the currency list).
 */
public final class PairKeyComparator implements Comparator {
    public final int kind;

    public PairKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 5:
                return ((PairHolder) a).key.compareTo(((PairHolder) b).key);
            case 6:
                return ((String) ((Pair) a).first).compareTo((String) ((Pair) b).first);
            default:
                throw new IllegalStateException("PairKeyComparator kind " + kind);
        }
    }
}
