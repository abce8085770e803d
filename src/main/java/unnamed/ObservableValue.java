package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A value that observers follow.
 */
public class ObservableValue extends MutableLiveData<Object> {
    public ObservableValue() {
    }

    public ObservableValue(Object value) {
        super(value);
    }
}
