package unnamed

import com.dravenex.hfiles.provider.remote.RemoteServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Runs a step of getting the privileged service, within the time that the service has to answer.
 */
object yt {
    @JvmStatic
    suspend fun i0(block: suspend CoroutineScope.() -> Any?): Any? =
        withTimeout(RemoteServiceHolder.INSTANCE.timeoutMillis, block)
}
