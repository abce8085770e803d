package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * A flow through a channel of that capacity, run in context: kind 0 is the flow that a producer
 * block sends, kind 1 another such flow.
 */
class s00(val source: Any, val context: CoroutineContext, val capacity: Int, val overflow: BufferOverflow, val kind: Int) :
    ArchiveCheck {
    @Suppress("UNCHECKED_CAST")
    override val flow: Flow<Any?> = (if (kind == 0) channelFlow(source as suspend ProducerScope<Any?>.() -> Unit)
        else (source as ArchiveCheck).flow).buffer(capacity, overflow).flowOn(context)
}
