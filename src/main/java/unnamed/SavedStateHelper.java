package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The saved state of each view, kept while the view lives.
 */
public final class SavedStateHelper {
    private static final Map<View, RecordStream> states = new WeakHashMap<>();

    private SavedStateHelper() {
    }

    public static void attach(View view, RecordStream state) {
        states.put(view, state);
    }
}
