/*
 * Mutable holder pairing an int count with a String key; new instances start at 0 and null.
 */
package unnamed;

public final class PairHolder {
    public int count;
    public String key;

    public PairHolder() {
    }
}
