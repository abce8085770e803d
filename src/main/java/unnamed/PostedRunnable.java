package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Posted to a handler's thread; kind 14 resumes the waiting coroutine with the target there.
 */
public final class PostedRunnable implements Runnable {
    public final Object target;
    public final Continuation continuation;
    public final byte kind;

    public PostedRunnable(Object target, Continuation continuation, byte kind) {
        this.target = target;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        continuation.resumeWith(target);
    }
}
