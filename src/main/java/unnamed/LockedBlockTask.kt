package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Runs block under lock, in a scope of its own, so that two runs of it never overlap.
class LockedBlockTask(val lock: Mutex, val block: hl1, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lock.withLock {
            coroutineScope {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.h(this, continuation) }
            }
        }
    }
}
