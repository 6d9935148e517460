package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder and passes its arguments straight through.
 */
public final class ForwardingWrapper extends GeneratedMessageLite.Builder
{
public ForwardingWrapper(GeneratedMessageLite mutableTransaction)
{
	super(mutableTransaction);
}
}
