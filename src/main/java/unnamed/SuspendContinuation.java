/*
 * Continuation state for awaitState: invokeSuspend saves the resumed result and calls awaitState
 * again with this frame.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {

    public StateCollector scope;
    public StateOwner owner;
    public FlowSource flow;
    public Object result;
    public boolean started;
    public int label;

    @Override
    public Object invokeSuspend(Object result2) {
        result = result2;
        // Sets the top bit of label while keeping its lower bits.
        label |= Integer.MIN_VALUE;
        return FloatUtils.awaitState(null, null, false, this);
    }

    public SuspendContinuation(SuspendFrame continuation) {
        super(continuation);
    }

}
