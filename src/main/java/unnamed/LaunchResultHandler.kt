package unnamed

import androidx.activity.result.ActivityResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting launch with what the started activity hands back.
 */
class LaunchResultHandler(private val continuation: CancellableContinuation<Any?>, private val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
