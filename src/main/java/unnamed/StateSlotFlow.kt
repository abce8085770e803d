/*
 * Holds one current state that many collectors follow, each through a slot whose pending reference
 * is null when free, idle, pending, or a suspended continuation. setState stores the value and
 * walks the slots, flagging idle ones and resuming waiting ones; apply emits each distinct value
 * and suspends until flagged. Null is stored as NULL_VALUE, equal values are dropped, and an odd
 * version means a notification pass is running.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class StateSlotFlow(initialState: Any) : Transformer2, StateCollector {
    private val stateValue: AtomicReference<Any> = AtomicReference(initialState)

    /**
     * Grows by doubling and is guarded, with the counters below, by this object's lock.
     */
    @JvmField
    var slots: Array<Slot?>? = null
    @JvmField
    var allocatedCount: Int = 0
    /**
     * Where the search for a free slot starts, so slots are reused round-robin.
     */
    @JvmField
    var cursor: Int = 0
    @JvmField
    var version: Int = 0

    /**
     * Claims a free slot under the lock, then loops emitting the state; the loop ends only through
     * cancellation or a collector exception, and the finally frees the slot.
     */
    override suspend fun apply(collector: StateCollector): Nothing {
        val slot: Slot = synchronized(this) {
            val arr: Array<Slot?>
            val existing = slots
            if (existing == null) {
                arr = arrayOfNulls<Slot?>(2)
                slots = arr
            } else if (allocatedCount >= existing.size) {
                arr = existing.copyOf(existing.size * 2)
                slots = arr
            } else {
                arr = existing
            }

            var idx = cursor
            var found: Slot
            while (true) {
                var s = arr[idx]
                if (s == null) {
                    s = Slot()
                    arr[idx] = s
                }
                idx++
                if (idx >= arr.size) {
                    idx = 0
                }

                if (s.pending.get() == null) {
                    s.pending.set(FloatUtils.SLOT_IDLE)
                    found = s
                    cursor = idx
                    allocatedCount++
                    break
                }
            }
            found
        }
        try {
            val collectorJob = coroutineContext[Job]
            var previous: Any? = null
            while (true) {
                val state = stateValue.get()
                collectorJob?.ensureActive()
                // Skips values equal to the last one emitted, so a quick change from A to B and
                // back to A may reach the collector only as A.
                if (previous == null || previous != state) {
                    collector.emit(if (state === FloatUtils.NULL_VALUE) null else state)
                    previous = state
                }
                // Suspends only when no update was flagged for this slot since the last emission
                if (slot.pending.getAndSet(FloatUtils.SLOT_IDLE)!! !== FloatUtils.SLOT_PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        val pending = slot.pending
                        // Parks the continuation only if the slot is still idle; if a setter
                        // flagged it meanwhile, resumes at once so the update is not missed.
                        while (!pending.compareAndSet(FloatUtils.SLOT_IDLE, cont)) {
                            if (pending.get() !== FloatUtils.SLOT_IDLE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            releaseSlot(slot)
        }
    }

    override suspend fun emit(value: Any?) {
        setState(value ?: FloatUtils.NULL_VALUE)
    }

    fun releaseSlot(slot: Slot) {
        synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) {
                // With no collectors left, the search restarts from index 0.
                cursor = 0
            }
            slot.pending.set(null)
        }
    }

    fun getState(): Any? {
        val value = stateValue.get()
        return if ((value ?: FloatUtils.NULL_VALUE) === FloatUtils.NULL_VALUE) null else value
    }

    fun setState(state: Any?) {
        val newState = state ?: FloatUtils.NULL_VALUE
        var currentVersion = 0
        var currentSlots: Array<Slot?>? = null
        synchronized(this) {
            // Equal values are ignored and wake no collector.
            if (stateValue.get() == newState) {
                return
            }
            stateValue.set(newState)
            currentVersion = version
            // An odd version means another thread is already notifying the slots
            if ((currentVersion and 1) != 0) {
                // Adds 2 so the version stays odd but changes, telling the running notifier to
                // walk again; for example 3 becomes 5.
                currentVersion += 2
                version = currentVersion
                return
            }
            // Goes from even to odd, for example 4 to 5, marking this thread as the notifier.
            currentVersion++
            version = currentVersion
            currentSlots = slots
        }
        while (true) {
            val arr = currentSlots
            if (arr != null) {
                for (slot in arr) {
                    if (slot != null) {
                        val pending = slot.pending
                        while (true) {
                            val current = pending.get() ?: break
                            if (current === FloatUtils.SLOT_PENDING) {
                                break
                            }
                            if (current === FloatUtils.SLOT_IDLE) {
                                if (pending.compareAndSet(current, FloatUtils.SLOT_PENDING)) {
                                    break
                                }
                                continue
                            }
                            if (pending.compareAndSet(current, FloatUtils.SLOT_IDLE)) {
                                @Suppress("UNCHECKED_CAST")
                                (current as CancellableContinuation<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val latestVersion = version
                // No setter came in during the walk, so the version returns to even, for example 5
                // to 6, and notification ends; otherwise the walk repeats with the latest slots.
                if (latestVersion == currentVersion) {
                    currentVersion++
                    version = currentVersion
                    return
                }
                currentSlots = slots
                currentVersion = latestVersion
            }
        }
    }

}
