package unnamed

import android.content.ServiceConnection
import rikka.shizuku.Shizuku

/**
 * Undoes a Shizuku request when its waiter is cancelled: the user service's bind, or the
 * permission request's listener.
 */
class CancellationHandler(private val target: Any, private val extra: Any) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (target is Shizuku.UserServiceArgs) {
            Shizuku.unbindUserService(target, extra as ServiceConnection, false)
        } else {
            Shizuku.removeRequestPermissionResultListener(target as Shizuku.OnRequestPermissionResultListener)
        }
    }
}
