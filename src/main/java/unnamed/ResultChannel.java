package unnamed;

import android.os.Looper;


/**
 * The state of one kind of server operation of a form, pending until it runs. A run publishes
 * Started, then Success or Failure; the form sets it back to pending once it has shown the end.
 */
public final class ResultChannel extends MutableValue {
    public ResultChannel() {
        super(new PendingResult());
    }

    // Values set off the main thread are posted to it.
    @Override
    public void setValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
