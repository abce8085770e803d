/*
 * Forwards getExecutor, dispatch and close to a dispatcher that ExecutorsKt.from builds over the
 * given service. That service is therefore the executor this dispatcher reports, and it is also
 * the one that runs every dispatched block. Blocks dispatched after close go to a service that has
 * already been shut down.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * A coroutine dispatcher over an executor service, which close shuts down.
 */
public final class ExecContext extends ExecutorCoroutineDispatcher {
    private final ExecutorCoroutineDispatcher dispatcher;

    public ExecContext(ExecutorService executor) {
        this.dispatcher = ExecutorsKt.from(executor);
    }

    @Override
    public Executor getExecutor() {
        return dispatcher.getExecutor();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public void close() {
        dispatcher.close();
    }
}
