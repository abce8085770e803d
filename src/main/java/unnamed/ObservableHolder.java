package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A read-only view of a state flow: it can be collected, not set.
 */
public final class ObservableHolder implements Transformer2 {
    public final StateSlotFlow state;

    public ObservableHolder(StateSlotFlow state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getState();
    }

    @Override
    public Object apply(StateCollector collector, Continuation continuation) {
        return state.apply(collector, continuation);
    }
}
