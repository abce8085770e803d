package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A Runnable whose role is picked by kind.
 */
public final class RunnableAdapter implements Runnable {
    public final Object target;
    public final byte kind;

    public RunnableAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Runs a Kotlin function of no arguments.
                ((Function0) target).invoke();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
