/*
 * Adapts an sshj Promise to java.util.concurrent.Future, so code that waits on futures can wait on
 * an sshj request the same way.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.schmizz.concurrent.Promise;

/**
 * An sshj promise as a future; it can't be cancelled.
 */
public final class PromiseFuture implements Future {
    public final Promise<?, ?> promise;

    public PromiseFuture(Promise<?, ?> promise) {
        this.promise = promise;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Every cancel request is refused whatever mayInterruptIfRunning says, and the promise
        // goes on to its result.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        // Done as soon as the promise reports itself fulfilled.
        return promise.isFulfilled();
    }

    @Override
    public Object get() throws ExecutionException {
        try {
            return promise.retrieve();
        } catch (Throwable e) {
            // Whatever retrieve throws, sshj's own exceptions included, is wrapped as
            // ExecutionException, as Future callers expect.
            throw new ExecutionException(e);
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException, TimeoutException {
        try {
            // Waits at most the given time, and failures are wrapped the same way as in get().
            return promise.retrieve(timeout, unit);
        } catch (Throwable e) {
            throw new ExecutionException(e);
        }
    }
}
