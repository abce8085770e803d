/*
 * Gets a remote file service or a permission result from Shizuku, picked by caseIndex. Cases 0 and
 * 2 run a call through yt.i0 and turn a TimeoutCancellationException into null; case 2 wraps the
 * case 1 bind. Case 1 binds the service and suspends until ServiceCallback resumes it. Any other
 * value sends a raw binder request and suspends until the registered listener answers. Remote
 * failures are logged and resume with null instead of throwing.
 */
package unnamed

import android.content.ComponentName
import android.os.Parcel
import android.os.RemoteException
import rikka.shizuku.Shizuku
import com.dravenex.hfiles.provider.root.ShizukuFileServiceInterface
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class ShizukuServiceBinder(private val caseIndex: Byte){
    suspend fun invokeSuspend(): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                return try { yt.i0(ActivityLaunchTask()) as IRemoteFileService? } catch (e: TimeoutCancellationException) { Log3.warn(e); null }
            }
            1 -> {
                // Binds the file service as a Shizuku user service and waits for the connection
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val componentName = ComponentName(ScalarMultiplier.getAppContext(), ShizukuFileServiceInterface::class.java)
                    val args = Shizuku.UserServiceArgs(componentName).daemon(false).processNameSuffix("shizuku").version(120)
                    val connectionTask = ServiceCallback(continuation, 1)
                    // Shizuku keeps one connection per service class name. Later binds add their
                    // callback to it instead of creating another.
                    try {
                        Shizuku.bindUserService(args, connectionTask)
                    } catch (e: RuntimeException) {
                        // The library hands on the binder's RemoteException wrapped.
                        if (e.cause !is RemoteException) throw e
                        Log3.warn(e)
                        // The early return skips registering the cancellation handler, since the
                        // bind call threw.
                        continuation.resume(null)
                        return@suspendCancellableCoroutine
                    }
                    // CancellationHandler gets the same args and connectionTask that were bound,
                    // so cancelling works on the objects of this bind.
                    continuation.invokeOnCancellation(CancellationHandler(args, connectionTask))
                }
            }
            2 -> {
                // Runs the case 1 bind through yt.i0 on a fresh ShizukuServiceBinder; a timeout
                // thrown from it is logged and gives null rather than propagating.
                return try { yt.i0 { ShizukuServiceBinder(1).invokeSuspend() } as IRemoteFileService? } catch (e: TimeoutCancellationException) { Log3.warn(e); null }
            }
            else -> {
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val onServiceReceived = ContinuationResultListener(continuation, 23)
                    // The listener is registered before the request is sent.
                    Shizuku.addRequestPermissionResultListener(onServiceReceived)
                    continuation.invokeOnCancellation(CancellationHandler(onServiceReceived, 2))

                    val task = onServiceReceived.hashCode()
                    try {
                        val service = Shizuku.getBinder()!!
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            data.writeInterfaceToken("moe.shizuku.server.IShizukuService")
                            data.writeInt(task)
                            // Transaction 15 is sent with flags 0. readException rethrows any
                            // exception the server wrote into reply, and the finally recycles both
                            // parcels on every path.
                            service.transact(15, data, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (e: RemoteException) { Log3.warn(e); continuation.resume(null) }
                }
            }
        }
    }
}
