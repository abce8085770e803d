package unnamed;

import androidx.lifecycle.LiveData;

/**
 * A value that observers follow as it changes.
 */
public abstract class ObservableValue extends LiveData<Object> {
    public ObservableValue(Object value) {
        super(value);
    }

    public ObservableValue() {
    }
}
