package unnamed

import android.content.ComponentName
import android.os.Parcel
import android.os.RemoteException
import com.dravenex.hfiles.provider.root.ShizukuFileServiceInterface
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * caseIndex selects the path. Cases 0 and 2 return null on TimeoutCancellationException.
 */
class ShizukuServiceBinder(private val caseIndex: Byte){
    suspend fun invokeSuspend(): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                return try { yt.i0(ActivityLaunchTask(2, null)) as RemoteFileService? } catch (e: TimeoutCancellationException) { ErrorLogger.log(e); null }
            }
            1 -> {
                // Binds the file service as a Shizuku user service and waits for the connection
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val componentName = ComponentName(AppContext.get(), ShizukuFileServiceInterface::class.java)
                    val args = a34(componentName)
                    args.d = false
                    args.c = "shizuku"
                    args.b = 120
                    val connectionTask = ServiceCallback(continuation, 1)
                    val className = componentName.className
                    // One connection per service class name is kept in e34.a. Later binds add
                    // their callback to it instead of creating another.
                    var connection = e34.a[className] as d34?
                    if (connection == null) {
                        connection = d34(args)
                        e34.a[className] = connection
                    }
                    connection.c.add(connectionTask)
                    try {
                        (b34.e() as kv1).U0(connection, args.a())
                    } catch (e: RemoteException) {
                        uy0.o(e)
                        // Returns before the cancellation handler is registered.
                        continuation.resume(null)
                        return@suspendCancellableCoroutine
                    }
                    continuation.invokeOnCancellation(CancellationHandler(args, connectionTask))
                }
            }
            2 -> {
                return try { yt.i0 { ShizukuServiceBinder(1).invokeSuspend() } as RemoteFileService? } catch (e: TimeoutCancellationException) { ErrorLogger.log(e); null }
            }
            else -> {
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val onServiceReceived = ContinuationResultListener(continuation, 23)
                    // The listener is registered under b34.g before the request is sent.
                    synchronized(b34.g) { b34.i.add(z24(onServiceReceived)) }
                    continuation.invokeOnCancellation(CancellationHandler(onServiceReceived, 2))

                    // The listener's hash code is written into the request.
                    val task = onServiceReceived.hashCode()
                    try {
                        val service = b34.e() as kv1
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The token must match the interface descriptor checked by the
                            // receiving side.
                            data.writeInterfaceToken("moe.shizuku.server.IShizukuService")
                            data.writeInt(task)
                            // Flag 0 makes this a blocking call. readException rethrows an
                            // exception reported by the remote side.
                            service.c.transact(15, data, reply, 0)
                            reply.readException()
                        } finally {
                            // Recycled in finally so both parcels are released even when transact
                            // throws.
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (e: RemoteException) { uy0.o(e); continuation.resume(null) }
                }
            }
        }
    }
}
