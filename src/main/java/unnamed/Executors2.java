/*
 * Double-checked lazy value. Once the value is set, a volatile read answers without locking; until
 * then, the lock ensures the initializer runs at most once. The initializer is dropped afterwards
 * so that anything it captured can be collected.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, by its initializer; safe across threads.
 */
public final class Executors2 implements bh4 {
    /**
     * A private sentinel, so a computed null is still stored and counted as initialized.
     */
    private static final Object UNINITIALIZED = new Object();

    private Function0<?> initializer;
    private volatile Object value = UNINITIALIZED;

    public Executors2(Function0<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED;
    }
}
