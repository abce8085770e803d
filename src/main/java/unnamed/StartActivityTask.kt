package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the activity from the application, outside any task, and leaves it the callback that its
 * result goes to. A cancelled wait takes the callback back.
 */
class StartActivityTask(
    private val intent: Intent,
    private val callback: ActivityResultCallback<Any?>,
    private val continuation: CancellableContinuation<Any?>,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TargetActivity.callback = callback
        continuation.invokeOnCancellation { TargetActivity.callback = null }
        ScalarMultiplier.getAppContext().startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
