/*
 * Serves as the continuation of a suspended FlowEmitter.emit call. On resumption it stores the
 * result, sets the sign bit of stateBits, and calls emit again with itself, so emit can tell a
 * resumed call from a fresh one.
 */
package unnamed;

public final class FlowCollectContinuation extends lq {
    public final FlowEmitter flow;
    public Object result;
    public int stateBits;

    public FlowCollectContinuation(FlowEmitter emitter, jq continuation) {
        super(continuation);
        this.flow = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
