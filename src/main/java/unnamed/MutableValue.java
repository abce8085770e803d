package unnamed;

public class MutableValue extends ObservableValue {
    public MutableValue() {
    }

    public MutableValue(Object value) {
        super(value);
    }

    public Object getCurrentValue() {
        return getValue();
    }
}
