package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Two flows followed together; latest is the last pair of their values.
 */
class FlowTracker(@JvmField val firstFlow: Flow<Any?>, @JvmField val secondFlow: Flow<Any?>) {
    @JvmField
    var latest: Any? = null
}
