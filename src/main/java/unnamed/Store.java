package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Pair;

/**
 * Holds the latest values of its source and its label together, as a Pair.
 */
public final class Store extends MediatorLiveData<Object> {
    public ObservableSource source;
    public LabelText label;

    public void addInput(LiveData input, Observer observer) {
        addSource(input, observer);
    }

    public void update(Object sourceValue, Object labelValue) {
        setValue(new Pair<>(sourceValue, labelValue));
    }
}
