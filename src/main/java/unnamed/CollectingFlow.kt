package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * Source's values, each handed to action before it reaches the collector; callback is told when
 * the collection ends.
 */
class CollectingFlow(
    val downstream: qw1,
    val source: Flow<Any?>,
    val index: Int,
    val collector: qw1,
    val action: CollectAction,
    val callback: CollectCallback,
    val hasBitmap: Boolean
) {
    // The suspend collect, called with its caller's continuation.
    fun i(into: qw1, continuation: Continuation<Any?>): Any? = ::collectInto.startCoroutineUninterceptedOrReturn(into, continuation)

    private suspend fun collectInto(into: qw1) {
        try {
            source.collect { value ->
                action(value)
                into.emit(value)
            }
        } catch (e: Throwable) {
            callback.onCollected(e)
            throw e
        }
        callback.onCollected(null)
    }
}
