/*
 * Value node passing 1 as ValueNode's second argument, holding a NodeTarget.
 */
package unnamed;

public final class TypedValueNode extends ValueNode {
	public final NodeTarget target;

	public TypedValueNode(int type, NodeTarget target) {
		super(type, 1);
		this.target = target;
	}

}
