/*
 * Like MutableObservableValue, it widens setValue and postValue to public. getCurrentValue returns
 * the value last set, or null if built empty and never set.
 */
package unnamed;

public class MutableValue extends ObservableValue {
    public MutableValue() {
    }

    public MutableValue(Object value) {
        super(value);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }

    public Object getCurrentValue() {
        return getValue();
    }
}
