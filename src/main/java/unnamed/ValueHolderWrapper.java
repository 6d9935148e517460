/*
 * ValueHolder that returns the source, bounds and index given to its constructor. The options
 * value is stored, but none of the getters shown here return it.
 */
package unnamed;

public final class ValueHolderWrapper extends ValueHolder {
    public final Integer index;
    public final BoundsInfo bounds;
    public final ConcreteValueSource source;
    public final HolderOptions options;

    /**
     * Parameters arrive as source, options, bounds and index, in a different order from the field
     * declarations.
     */
    public ValueHolderWrapper(ConcreteValueSource source, HolderOptions options, BoundsInfo bounds, Integer index) {
        this.source = source;
        this.options = options;
        this.bounds = bounds;
        this.index = index;
    }

    @Override
    public final ValueSource getSource() {
        return this.source;
    }

    @Override
    public final Integer getIndex() {
        return this.index;
    }

    @Override
    public final BoundsInfo getBounds() {
        return this.bounds;
    }
}
