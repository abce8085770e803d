/*
 * Resumes a suspended collect call: invokeSuspend stores the resumed value, sets the sign bit of
 * state, and calls producer.collect again with this object as its continuation.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public final FlowSource producer;

    public int state;
    public FlowSource owner;
    public Object input;
    public ValueCollector cache;

    public ContinuationState(FlowSource producer, ContinuationBase completion) {
        super(completion);
        this.producer = producer;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.input = arg;
        this.state = this.state | Integer.MIN_VALUE;
        return this.producer.collect(null, this);
    }
}
