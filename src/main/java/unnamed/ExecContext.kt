package unnamed

import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

// A coroutine dispatcher over a thread pool, which close() shuts down.
class ExecContext(val pool: ExecutorService) : ExecutorCoroutineDispatcher() {
    private val dispatcher = pool.asCoroutineDispatcher()

    override val executor get() = pool

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    override fun close() = dispatcher.close()
}
