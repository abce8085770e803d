package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observers chosen by kind: 9 hands each value to a Kotlin function.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final Object target;
    public final byte kind;

    public ObserverAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((Function1) this.target).invoke(value);
    }
}
