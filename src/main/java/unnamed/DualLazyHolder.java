/*
 * View model holding two independent pairs, each an ObservableHolder wrapping its own
 * StateSlotFlow made by FloatUtils.stateOf from a new ClassEqualityValue.
 */
package unnamed;

public final class DualLazyHolder extends ViewModelBase {

    public final StateSlotFlow sourceA = FloatUtils.stateOf(
        new ClassEqualityValue());

    public final ObservableHolder stateA = new ObservableHolder(sourceA);

    public final StateSlotFlow sourceB = FloatUtils.stateOf(
        new ClassEqualityValue());

    public final ObservableHolder stateB = new ObservableHolder(sourceB);
}
