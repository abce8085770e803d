package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Resumes the coroutine that waits on a source once the source has its value.
 */
public final class ResumeCallback {
    public final Object source;
    public final Continuation continuation;
    public final byte kind;

    public ResumeCallback(Object source, Continuation continuation, byte kind) {
        this.source = source;
        this.continuation = continuation;
        this.kind = kind;
    }

    public void onResult(Object value) {
        continuation.resumeWith(value);
    }
}
