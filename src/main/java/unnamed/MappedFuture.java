/*
 * Wraps a Future and transforms what get hands back. A successful result goes through
 * resultMapper. The cause of a failure, or a checked exception from resultMapper, goes through
 * errorMapper, whose return becomes the cause of a new ExecutionException. Cancellation and status
 * calls go straight to the wrapped future. Nothing is cached, so the mappers run again on every
 * get.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

/**
 * A future whose result and failure are mapped: the result by one function, the cause of a
 * failure by the other, which returns the exception to fail with.
 */
public final class MappedFuture implements Future {
    public final Future future;
    public final Function1 resultMapper;
    public final Function1 errorMapper;

    public MappedFuture(Future future, Function1 resultMapper, Function1 errorMapper) {
        this.future = future;
        this.resultMapper = resultMapper;
        this.errorMapper = errorMapper;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        Object result;
        try {
            result = future.get();
        } catch (ExecutionException e) {
            // errorMapper must return a Throwable; any other value fails here with
            // ClassCastException instead of an ExecutionException.
            throw new ExecutionException((Throwable) errorMapper.invoke(e.getCause()));
        }
        return map(result);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        Object result;
        try {
            // An InterruptedException or TimeoutException from the wrapped future passes through
            // unmapped.
            result = future.get(timeout, unit);
        } catch (ExecutionException e) {
            throw new ExecutionException((Throwable) errorMapper.invoke(e.getCause()));
        }
        return map(result);
    }

    private Object map(Object result) throws ExecutionException {
        try {
            return resultMapper.invoke(result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ExecutionException((Throwable) errorMapper.invoke(e));
        }
    }
}
