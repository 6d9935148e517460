/*
 * Resumes a suspended EmitterFlow emit call, keeping its result and label between calls.
 */
package unnamed;

public final class EmitContinuation extends lq {
    public Object result;
    public int label;
    public final EmitterFlow flow;

    public EmitContinuation(EmitterFlow flow, JobSuspendFunction continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits, then re-enters emit with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
