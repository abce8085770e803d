/*
 * Job element that reports itself as always active and ignores cancellation: cancel does nothing
 * and start returns false. Child attachment and completion registration return the shared
 * NonDisposableHandle.INSTANCE. join and getCancellationException throw, since this job never
 * completes or cancels.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that is always active and cannot be cancelled.
 */
public final class NonCancellableJob extends ContextElement implements BackPressedHandler {

    public static final NonCancellableJob INSTANCE = new NonCancellableJob(JobKeys.JOB);

    public NonCancellableJob(ContextKey key) {
        super(key);
    }

    @Override
    public final Object join(Resumable continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }

    /**
     * Always returns `true`.
     */
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cause) {
    }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        return NonDisposableHandle.INSTANCE;
    }

    /**
     * Always returns `false`.
     */
    @Override
    public final boolean start() {
        return false;
    }

    @Override
    public final DisposableHandle invokeOnCompletion(
            boolean onCancelling,
            boolean invokeImmediately,
            CompletionHandler handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

}
