package unnamed;

import androidx.lifecycle.MutableLiveData;

public class MutableObservableValue extends MutableLiveData<Object> {
    public MutableObservableValue(Object value) {
        super(value);
    }
}
