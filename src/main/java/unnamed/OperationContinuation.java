/*
 * Continuation for SuspendingOperation.execute: its fields keep the operation's locals across a
 * suspension, and invokeSuspend stores the resumed result, sets the top bit of label and re-enters
 * execute with null arguments and this continuation.
 */
package unnamed;

public final class OperationContinuation extends ContinuationBase {
    public TaskHandle handle;
    public Object value;
    public TaskScope scope;
    public TaskCounter counter;
    public int index;
    public Object result;
    public int label;
    public SuspendingOperation operation;
    public TaskContext taskContext;
    public final SuspendingOperation owner;

    public OperationContinuation(SuspendingOperation owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended operation
        label |= 0x80000000;
        return owner.execute(null, null, null, null, null, this);
    }
}
