package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Kind 0 stops the entry's server, off the main thread.
class ServerStopTask(val entry: StoppableEntry, val kind: Int) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        entry.stop()
        return Unit
    }
}
