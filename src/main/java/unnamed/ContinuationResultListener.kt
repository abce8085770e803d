package unnamed

import android.content.pm.PackageManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import rikka.shizuku.Shizuku

/**
 * Resumes the waiting permission request with whether the user granted Shizuku's permission. The
 * request carries this listener's hash code, so answers to other requests are left alone.
 */
class ContinuationResultListener(private val continuation: CancellableContinuation<Any?>, private val kind: Int) :
    Shizuku.OnRequestPermissionResultListener {
    override fun onRequestPermissionResult(requestCode: Int, grantResult: Int) {
        if (requestCode != hashCode()) {
            return
        }
        Shizuku.removeRequestPermissionResultListener(this)
        if (continuation.isActive) {
            continuation.resume(grantResult == PackageManager.PERMISSION_GRANTED)
        }
    }
}
