package unnamed

import android.content.pm.PackageManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import rikka.shizuku.Shizuku

/**
 * Resumes a waiter with an answer. For Shizuku's permission request (kind 23) the answer is whether
 * the user granted it; the request carries this listener's hash code, so answers to other requests
 * are left alone. For a remote call (kind 2) it is the far side's result bundle, whose error, if
 * any, the waiter throws.
 */
class ContinuationResultListener private constructor(private val continuation: Any, private val kind: Int) :
    Shizuku.OnRequestPermissionResultListener, ResultListener {
    constructor(continuation: CancellableContinuation<Any?>, kind: Int) : this(continuation as Any, kind)

    constructor(continuation: ResumeGuard, kind: Byte) : this(continuation as Any, kind.toInt())

    override fun onRequestPermissionResult(requestCode: Int, grantResult: Int) {
        if (requestCode != hashCode()) {
            return
        }
        Shizuku.removeRequestPermissionResultListener(this)
        val waiter = continuation as CancellableContinuation<Any?>
        if (waiter.isActive) {
            waiter.resume(grantResult == PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun onResult(result: Any?) {
        RemoteCallbackHandler(continuation as ResumeGuard, kind.toByte()).invoke(result)
    }
}
