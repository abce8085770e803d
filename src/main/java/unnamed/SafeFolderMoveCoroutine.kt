package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

/**
 * Kind 2 sends each value of a LiveData into the producer of a flow until the flow's collection
 * ends, observing it on the main thread meanwhile.
 */
class SafeFolderMoveCoroutine(
    val source: LiveData<Any?>,
    val producer: ProducerScope<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val observer = Observer<Any?> { producer.trySend(it) }
        withContext(Dispatchers.Main.immediate) { source.observeForever(observer) }
        try {
            awaitCancellation()
        } finally {
            withContext(NonCancellable + Dispatchers.Main.immediate) { source.removeObserver(observer) }
        }
    }
}
