package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Gathers the values that a check finds into found; known holds those asked about, source is the
 * flow that was checked.
 */
class m42(val known: Set<*>, val source: FlowSource, val found: LinkedHashSet<*>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (found as LinkedHashSet<Any?>).add(value)
    }
}
