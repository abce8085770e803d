/*
 * Runs a runnable under the current trace context and then releases the shared
 * ScopeResource.INSTANCE according to its runtime type. After a normal run, an AutoCloseable scope
 * is left as it is, an ExecutorService scope is shut down, and any other scope ends in
 * TraceScopes.close(). When the runnable throws, the failure is recorded against the trace and a
 * NullPointerException is raised. The finally block then applies the same release rules, so
 * whether that exception escapes depends on the scope's type.
 */
package unnamed;

import android.system.Os;

import java.util.concurrent.ExecutorService;

public final class TaskRunner2
{
    /**
     * Holds the label and flags that execute reads for the current thread's trace entry.
     */
    public final TaskOwner owner;
    
    public TaskRunner2(final TaskOwner owner) {
        this.owner = owner;
    }
    
    public void execute(final Runnable runnable, final String s) {
        final ScopeResource scope = ScopeResource.INSTANCE;
        final TraceContext trace = TraceRegistry.current;
        // Reading config dereferences TraceRegistry.current, so a null current context fails
        // before the runnable runs.
        final TraceConfig config = trace.config;
        if (0 != 0) {
            final ThreadTable threads = trace.threads;
            final Thread currentThread = Thread.currentThread();
            final long id = currentThread.getId();
            final ThreadEntry current = threads.current;
            final ThreadEntry previous = threads.previous;
            ThreadEntry entry;
            if (current != null && current.threadId == id) {
                entry = threads.current;
            }
            else if (previous != null && previous.threadId == id) {
                entry = threads.previous;
            }
            else {
                entry = threads.createEntry(id, Os.gettid(), currentThread.getName());
                threads.previous = threads.current;
                threads.current = entry;
            }
            entry.state.getClass();
            entry.state.getClass();
            final TaskOwner owner = this.owner;
            owner.label.getClass();
            final int flags = owner.flags;
            if (flags != 0) {
                Integer.toHexString(flags);
            }
        }
        try {
            runnable.run();
        }
        catch (Throwable t) {
            try {
                // s must be non-null here; a null s throws NullPointerException before the failure
                // is recorded.
                s.concat(".exception");
                ErrorUtils.recordFailure(trace, t);
                // Throwing null raises a NullPointerException, which escapes only when the finally
                // block does not return.
                throw null;
            }
            finally {
                // When the scope is neither closeable nor an executor, the failure is swallowed here.
                if (!(scope instanceof AutoCloseable)) {
                    if (!((Object)scope instanceof ExecutorService)) {
                        TraceScopes.close();
                        return;
                    }
                    // For an ExecutorService scope, shutdown runs and the NullPointerException
                    // from the failed run then propagates to the caller.
                    ExecutorUtils.shutdown((ExecutorService)(Object)scope);
                }
            }
        }
        // These checks repeat the finally logic for the success path, so a normal run releases the
        // scope exactly as a failed one does.
        if (scope instanceof AutoCloseable) {
            return;
        }
        if ((Object)scope instanceof ExecutorService) {
            ExecutorUtils.shutdown((ExecutorService)(Object)scope);
            return;
        }
        TraceScopes.close();
    }
}
