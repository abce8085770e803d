package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * An observer whose role is picked by kind; kind 7 hands each value to a Kotlin function.
 */
public final class Binding implements Observer {
    public final Object target;
    public final byte kind;

    public Binding(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 7:
                ((Function1) target).invoke(value);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
