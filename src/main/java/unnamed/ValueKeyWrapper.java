/*
 * Wraps a key together with a listener list and pending and closed flags. Equality and hashing use
 * the key alone, so two wrappers of equal keys are equal whatever their state.
 */
package unnamed;

public final class ValueKeyWrapper {
	public final Object key;

	public ListenerList listeners;
	public boolean pending;
	public boolean closed;

	public ValueKeyWrapper(Object key) {
		this.key = key;
		this.listeners = new ListenerList();
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			// Requires the exact class, so subclasses never match. key must be non-null, or equals
			// and hashCode throw NullPointerException.
			if (other == null || other.getClass() != ValueKeyWrapper.class) {
				return false;
			}

			Object otherKey = ((ValueKeyWrapper) other).key;
			return this.key.equals(otherKey);
		}
	}

	@Override
	public final int hashCode() {
		return this.key.hashCode();
	}
}
