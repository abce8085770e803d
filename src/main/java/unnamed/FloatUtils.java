package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class FloatUtils {
    private FloatUtils() {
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
}
