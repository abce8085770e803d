package unnamed

/**
 * Merges the latest values of combined flows and emits the result to the sink.
 */
fun interface Invokable {
    suspend fun invoke(sink: StateCollector, values: Array<Any?>)
}
