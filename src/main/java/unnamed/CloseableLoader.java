package unnamed;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.io.Closeable;

/** A loader's outcome as live data, set from any thread; its owner closes it when done with it. */
public abstract class CloseableLoader extends LiveData implements Closeable {
    public Object getOutcome() {
        return getValue();
    }

    // At once on the main thread; from another thread it is posted there.
    public void setOutcome(Object outcome) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(outcome);
        } else {
            postValue(outcome);
        }
    }

    @Override
    public abstract void close();
}
