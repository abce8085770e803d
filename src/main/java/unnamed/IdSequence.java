/*
 * Holds one static AtomicLong, starting at 42, that callers update atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdSequence {
    public static final AtomicLong nextId;

    static {
        nextId = new AtomicLong(42);
    }
}
