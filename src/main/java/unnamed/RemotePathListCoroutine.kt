// SuspendLambda and SafeContinuation's members are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import android.os.IInterface
import android.os.RemoteException

import com.dravenex.hfiles.provider.remote.ParcelableException
import com.dravenex.hfiles.provider.remote.ParcelableObject
import com.dravenex.hfiles.provider.remote.ParcelablePathListConsumer
import com.dravenex.hfiles.provider.remote.RemoteServiceHolder
import com.dravenex.hfiles.util.RemoteCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Registers a watch on path through the remote service and suspends once, on a ResumeGuard around
 * this coroutine that the RemoteCallback carries.
 */
public class RemotePathListCoroutine(
    @JvmField public val resultHolder: qe3,
    @JvmField public val serviceHolder: RemoteServiceHolder,
    @JvmField public val path: FileItem2,
    @JvmField public val query: String,
    @JvmField public val maxCount: Long,
    @JvmField public val listener: ResultListener,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * This is the only label. It is set before the remote call, so the next invokeSuspend just
     * checks the outcome and finishes.
     */
    @JvmField public var resumed: Boolean = false

    override fun invoke(receiver: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(receiver, completion) as RemotePathListCoroutine).invokeSuspend(Result.success(nq4.a))
    }

    /**
     * Copies the constructor arguments for completion. value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RemotePathListCoroutine(resultHolder, serviceHolder, path, query, maxCount, listener, completion)
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        if (resumed) {
            outcome.getOrThrow()
        } else {
            outcome.getOrThrow()
            resumed = true
            // The guard wraps the intercepted continuation and is handed to the callback. Its
            // getOrThrow below decides whether this coroutine suspends.
            val continuation = ResumeGuard(this.intercepted())
            val callback = RemoteCallback(ContinuationResultListener(continuation, 2.toByte()))
            val remoteInterface: IInterface = serviceHolder.binder.get()
            val exception = ParcelableException()
            val cancelCallback = try {
                (remoteInterface as RemoteFileService).watchPath(
                    ParcelableObject(path), query, maxCount, ParcelablePathListConsumer(listener), callback
                )
            } catch (e: RemoteException) {
                // A RemoteException is logged and ends the coroutine with null, leaving
                // resultHolder untouched.
                Log3.warn(e)
                return null
            }
            val error = exception.error
            if (error != null) {
                throw error
            }
            // watchPath's return value is stored before the suspension check, so resultHolder
            // already holds it while this coroutine waits.
            resultHolder.c = cancelCallback
            val value = continuation.getOrThrow()
            val suspended = COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        // Reached on resume, or at once when getOrThrow did not return COROUTINE_SUSPENDED.
        return nq4.a
    }
}
