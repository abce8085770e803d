package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting bind with the file service's interface once Shizuku connects its user
 * service.
 */
class ServiceCallback(private val continuation: CancellableContinuation<Any?>, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        if (continuation.isActive) {
            continuation.resume(IRemoteFileService.Proxy(service))
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
