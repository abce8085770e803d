package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class FloatUtils {
    // A state flow's stand-in for a null value, and the states of a collector's slot.
    public static final Object NULL_VALUE = new Object();
    public static final Object SLOT_IDLE = new Object();
    public static final Object SLOT_PENDING = new Object();
    // The value of a combined flow's source before it emits.
    public static final Object UNINITIALIZED = new Object();

    private FloatUtils() {
    }

    // A state flow holding value.
    public static StateSlotFlow createState(Object value) {
        return new StateSlotFlow(value == null ? NULL_VALUE : value);
    }

    public static Object currentValue(ObservableValue value) {
        return value.getValue();
    }

    public static Object readValue(StateFlow state) {
        return state.getValue();
    }

    public static Object getValue(StateFlow state) {
        return state.getValue();
    }

    // An interrupt closes the channel, as it does an interruptible channel of the JDK.
    public static void onInterrupted(RemoteChannelBase channel) {
        synchronized (channel.lock) {
            channel.open = false;
        }
    }
}
