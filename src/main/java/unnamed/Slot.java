package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A collector's place in a state flow: null when free, else FloatUtils.SLOT_IDLE,
 * FloatUtils.SLOT_PENDING or the collector's suspended continuation.
 */
public final class Slot {
    public final AtomicReference<Object> pending = new AtomicReference<>();
}
