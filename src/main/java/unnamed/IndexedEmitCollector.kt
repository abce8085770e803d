/*
 * Forwards each emitted value into a shared channel, tagged with slotIndex, so one receiver can
 * tell which source produced it.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedEmitCollector(
    private val delegate: SendChannel<IndexedValue<Any?>>,
    private val slotIndex: Int
) : StateCollector {
    override suspend fun emit(value: Any?) {
        delegate.send(IndexedValue(slotIndex, value))
        // Let the other collectors run before emitting again
        yield()
    }
}
