/*
 * Opens LiveData's protected setValue and postValue to every caller by overriding them as public
 * and passing each to the parent.
 */
package unnamed;

public class MutableObservableValue extends ObservableValue {
    public MutableObservableValue(Object value) {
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
}
