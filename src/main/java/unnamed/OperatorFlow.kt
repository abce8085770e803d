package unnamed

// A flow made by an operator, which hands its values to a collector.
interface OperatorFlow {
    suspend fun collectWith(collector: FlowEmitter)
}
