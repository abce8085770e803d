package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class FloatUtils {
    private FloatUtils() {
    }

    public static Object readValue(StateFlow state) {
        return state.getValue();
    }
}
