package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A view model's saved values. state.provider hands them to the SavedStateRegistry as the keys and
 * values lists that a restored handle reads back.
 */
public final class StateHandle {
    public final State state = new State();

    public static final class State {
        public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

        public final SavedStateRegistry.SavedStateProvider provider = () -> {
            ArrayList<Object> keys = new ArrayList<>(values.size());
            ArrayList<Object> savedValues = new ArrayList<>(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                keys.add(entry.getKey());
                savedValues.add(entry.getValue());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("keys", keys);
            bundle.putSerializable("values", savedValues);
            return bundle;
        };
    }
}
