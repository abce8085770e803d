package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiter once the executor gets to it, so that what was queued before runs first.
 */
class ContinuationTask(private val continuation: CancellableContinuation<Any?>, private val kind: Int) : Runnable {
    override fun run() {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
