package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

object FlowOps {
    // The flow run in context, through a channel of that capacity.
    @JvmStatic
    fun applyContext(flow: ArchiveCheck, context: CoroutineContext, capacity: Int, overflow: BufferOverflow?, mask: Int): ArchiveCheck =
        s00(flow, context, if (capacity == 0) -2 else capacity, overflow ?: BufferOverflow.SUSPEND, 1)
}
