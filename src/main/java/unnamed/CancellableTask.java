package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspended caller, resumed once its work is complete.
 */
public class CancellableTask {
    public final Continuation continuation;

    public CancellableTask(Continuation continuation) {
        this.continuation = continuation;
    }

    public void complete(Object value) {
        continuation.resumeWith(value);
    }
}
