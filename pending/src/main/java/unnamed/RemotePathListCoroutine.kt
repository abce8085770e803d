package unnamed

import android.os.IInterface
import android.os.RemoteException

import com.dravenex.hfiles.provider.remote.ParcelableException
import com.dravenex.hfiles.provider.remote.ParcelablePathListConsumer
import com.dravenex.hfiles.provider.remote.RemoteServiceHolder
import com.dravenex.hfiles.util.RemoteCallback

/**
 * Starts a remote search and suspends until the remote callback resumes it.
 */
public class RemotePathListCoroutine(
    @JvmField public val resultHolder: qe3,
    @JvmField public val serviceHolder: RemoteServiceHolder,
    @JvmField public val path: p03,
    @JvmField public val query: String,
    @JvmField public val maxCount: Long,
    @JvmField public val listener: tk1,
    continuation: x90?
) : ig4(2, continuation), hl1 {
    @JvmField public var resumed: Boolean = false

    override fun h(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as fb0?
        return (l(completion as x90?, scope) as RemotePathListCoroutine).m(nq4.a)
    }

    override fun l(completion: x90?, value: Any?): x90 {
        return RemotePathListCoroutine(resultHolder, serviceHolder, path, query, maxCount, listener, completion)
    }

    override fun m(outcome: Any?): Any? {
        if (resumed) {
            c15.j0(outcome)
        } else {
            c15.j0(outcome)
            resumed = true
            val continuation = iu3(oi0.N(this))
            // The callback wraps the continuation, so completion on the remote side resumes this
            // coroutine.
            val callback = RemoteCallback(ContinuationResultListener(continuation, 2.toByte()))
            val remoteInterface: IInterface = serviceHolder.binder.get()
            val exception = ParcelableException()
            val cancelCallback = try {
                (remoteInterface as RemotePathService).search(
                    f03.toParcelable(path), query, maxCount, ParcelablePathListConsumer(listener), callback
                )
            } catch (e: RemoteException) {
                // A RemoteException is passed to the handler and the coroutine returns null
                // without suspending.
                Log3.handleRemoteException(e)
                return null
            }
            val error = exception.value
            if (error != null) {
                throw error
            }
            // The returned cancel callback is published before suspending, so callers can cancel
            // while the search runs.
            resultHolder.c = cancelCallback
            val value = continuation.a()
            val suspended = gb0.COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        return nq4.a
    }
}
