/*
 * Extends Guava's AbstractFuture in two ways. A successful cancel also stores a fresh c3.a in
 * valueField. e() and f() wait for the result and rethrow interruption, failure and timeout
 * unchanged, with no checked exceptions declared, through sneakyThrow.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Guava's future; valueField holds a c3.a once it is cancelled.
 */
public abstract class eg1 extends AbstractFuture {
    public volatile Object valueField;

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // valueField is written only when the superclass reports that the cancel took effect; a
        // future that has already completed returns false and keeps its old valueField.
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        valueField = new c3.a();
        return true;
    }

    // Waits for the value; a failure is thrown as it is, undeclared.
    public final Object e() {
        try {
            return super.get();
        } catch (InterruptedException | ExecutionException ex) {
            // The ExecutionException itself is thrown, not its cause; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw eg1.<RuntimeException>sneakyThrow(ex);
        }
    }

    /**
     * Works like e() but waits at most the given time, and also rethrows a TimeoutException as it
     * is.
     */
    public final Object f(long timeout, TimeUnit unit) {
        try {
            return super.get(timeout, unit);
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            throw eg1.<RuntimeException>sneakyThrow(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception leaves here without being
        // wrapped or declared.
        throw (T) thrown;
    }
}
