/*
 * Waits for a background executor task to resume a first suspension, then builds an intent for
 * TargetActivity and starts it from the main dispatcher, suspending again until that continuation
 * is resumed and returning its value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivityLaunchTask : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        suspendCancellableCoroutine<Any?> { cont ->
            AppExecutors.background.submit(ContinuationTask(cont, 13))
        }

        return suspendCancellableCoroutine<Any?> { cont ->
            val intent = IntentFactory.intentFor(TargetActivity::class)
            val callback = LaunchResultHandler(cont, 0)
            scope.launch(Dispatchers.Main.immediate, block = StartActivityTask(intent, callback, cont, null, 3))
        }
    }
}
