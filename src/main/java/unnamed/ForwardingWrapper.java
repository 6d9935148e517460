package unnamed;

/**
 * Adds nothing to BaseResponse and passes its arguments straight through.
 */
public final class ForwardingWrapper extends BaseResponse
{
public ForwardingWrapper(ResponseArgs mutableTransaction)
{
	super(mutableTransaction);
}
}
