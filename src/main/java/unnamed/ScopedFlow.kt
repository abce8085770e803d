package unnamed

// A flow that sends its values into the producer scope of the channel that carries them.
interface ScopedFlow {
    suspend fun collectTo(scope: SendScope)
}
