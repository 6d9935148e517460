/*
 * Value node holding a text and passing 0 as ValueNode's second argument. The three-argument
 * constructor also stores a limit and sets hasLimit; otherwise limit is 0.
 */
package unnamed;

public final class TextValueNode extends ValueNode {
	public final String text;
	public final boolean hasLimit;
	public final int limit;

	public TextValueNode(int where, String text) {
		super(where, 0);
		this.text = text;
		hasLimit = false;
		limit = 0;
	}

	public TextValueNode(int where, String text, int limit) {
		super(where, 0);
		this.hasLimit = true;
		this.limit = limit;
		this.text = text;
	}

}
