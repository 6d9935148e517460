/*
 * Holds a StateSource together with a set flag and a listener handle that starts null.
 */
package unnamed;

public final class StateHolder {
    public boolean isSet;
    public Handle listener = null;
    public final StateSource source;

    public StateHolder(StateSource source) {
        this.source = source;
    }
}
