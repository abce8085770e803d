package unnamed

import kotlin.coroutines.Continuation

/**
 * Takes each value a flow collects; kind 1 keeps it as the tracker's latest.
 */
class CollectAction(
    @JvmField val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        (owner as FlowTracker).latest = value
    }
}
