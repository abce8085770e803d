package unnamed

/**
 * A two-argument function taking a StateCollector and the caller's continuation: a flow that
 * emits to the collector.
 */
interface Transformer2 {
    suspend fun apply(stateCollector: StateCollector): Any?
}
