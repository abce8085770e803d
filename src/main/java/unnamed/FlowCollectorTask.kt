package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

// Kind 8: sends each value of the source flow into the producer.
class FlowCollectorTask(
    val source: FlowSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (source as kotlinx.coroutines.flow.Flow<Any?>).collect { scope.send(it) }
    }
}
