/*
 * Immutable holder for two Class references, both set once in the constructor.
 */
package unnamed;

public final class ClassPair {
    public final Class firstClass;
    public final Class secondClass;

    public ClassPair(Class firstClass, Class secondClass) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
    }
}
