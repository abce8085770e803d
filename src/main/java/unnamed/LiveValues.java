/*
 * Reads a LiveData's current value, failing with IllegalStateException while the value is null.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public final class LiveValues {
    public static Object requireValue(LiveData liveData) {
        Object value = liveData.getValue();
        if (value == null) {
            throw new IllegalStateException("LiveData value is null: " + liveData);
        }
        return value;
    }
}
