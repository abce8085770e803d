/*
 * Declares a coroutine job's operations: waiting for it, checking and cancelling it, starting it,
 * attaching children and registering completion handlers.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A coroutine job.
 */
public interface BackPressedHandler extends Element {
    Object join(Resumable continuation);

    boolean isActive();

    void cancel(CancellationException cause);

    ChildHandle attachChild(ChildJob child);

    boolean start();

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler);

    CancellationException getCancellationException();
}
