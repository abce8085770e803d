/*
 * Ties a suspending block to a fragment's lifecycle. On the main dispatcher, a lifecycle observer
 * launches a fresh child job of block on each ON_START and cancels it on ON_STOP, while the caller
 * stays suspended until ON_DESTROY resumes it. The finally step cancels any running job and
 * removes the observer, whether the wait ends by destruction or by the caller's cancellation.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Runs [block] each time [fragment] is started, cancels it when the fragment stops, and returns
 * once the fragment is destroyed.
 */
suspend fun runWithLifecycle(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) {
    val lifecycle = fragment.lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    withContext(Dispatchers.Main.immediate) {
        var job: Job? = null
        var observer: LifecycleEventObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_START -> job = launch(block = block)
                        Lifecycle.Event.ON_STOP -> {
                            job?.cancel()
                            job = null
                        }
                        Lifecycle.Event.ON_DESTROY -> continuation.resume(Unit)
                        else -> {}
                    }
                }
                // Adding an observer replays the events up to the current state, so a fragment
                // that is already started gets ON_START here and block launches at once.
                lifecycle.addObserver(observer!!)
            }
        } finally {
            job?.cancel()
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
