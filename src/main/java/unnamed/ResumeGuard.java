/*
 * Wraps a continuation so its result is delivered once, whichever of resumeWith and getOrThrow
 * runs first. Both race on the volatile result field through compare-and-set, and the field starts
 * UNDECIDED. If resumeWith wins, it stores the value for getOrThrow to return directly. If
 * getOrThrow wins, it stores COROUTINE_SUSPENDED, and the later resumeWith swaps in RESUMED and
 * forwards the value to the delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumeGuard implements Continuation, Duplicable {
    /**
     * newUpdater needs result to stay a volatile Object field with that exact name, or class
     * initialization fails.
     */
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(ResumeGuard.class, Object.class, "result");
    public final Continuation delegate;
    private volatile Object result;

    public ResumeGuard(Continuation continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
        this.delegate = continuation;
        this.result = coroutineSingletons;
    }

    public final Object getOrThrow() {
        Object value;
        try {
            Object obj = this.result;
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.UNDECIDED;
            if (obj == coroutineSingletons2) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = resultUpdater;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                do {
                    // Winning this swap means no result has arrived, so the caller suspends and
                    // resumeWith will later forward to the delegate; the loop repeats only while
                    // the field still reads UNDECIDED.
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons2);
                // The swap lost because resumeWith stored a result first, so read that result.
                obj = this.result;
            }
            // RESUMED means the value has already gone to the delegate, so the suspended marker is
            // returned instead of the value.
            if (obj != CoroutineSingletons.RESUMED) {
                // A Result.Failure is unwrapped and its exception thrown; any other stored value,
                // for example a plain string, is returned as is.
                if (obj instanceof Result.Failure) {
                    throw ((Result.Failure) obj).exception;
                }
                value = obj;
            } else {
                value = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            return value;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Duplicable duplicate() {
        Continuation continuation = this.delegate;
        // Returns the delegate itself when it is Duplicable, otherwise null.
        if (continuation instanceof Duplicable) {
            return (Duplicable) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        // The outer loop re-reads the state whenever a swap fails because another thread changed
        // it.
        while (true) {
            boolean z = false;
            Object obj = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (obj == coroutineSingletons) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = resultUpdater;
                while (true) {
                    // Storing the result while the state is UNDECIDED finishes the call without
                    // touching the delegate, and getOrThrow picks the value up later.
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, result)) {
                        z = true;
                        break;
                    } else if (atomicReferenceFieldUpdater.get(this) != coroutineSingletons) {
                        break;
                    }
                }
                if (z) {
                    return;
                }
            } else {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (obj == coroutineSingletons2) {
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = resultUpdater;
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
                    while (true) {
                        // Only the thread whose swap from COROUTINE_SUSPENDED to RESUMED succeeds
                        // forwards the result, so the delegate is resumed at most once.
                        if (atomicReferenceFieldUpdater2.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
                            z = true;
                            break;
                        } else if (atomicReferenceFieldUpdater2.get(this) != coroutineSingletons2) {
                            break;
                        }
                    }
                    if (z) {
                        this.delegate.resumeWith(result);
                        return;
                    }
                } else {
                    // A second resume fails and is never forwarded.
                    Log2.error("Already resumed");
                    return;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
