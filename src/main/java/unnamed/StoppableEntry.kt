package unnamed

// A server that runs, and can be stopped.
interface StoppableEntry {
    fun stop()
}
