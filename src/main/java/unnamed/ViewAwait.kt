/*
 * Suspends the caller until the view's next layout change. The layout-change listener removes
 * itself when it fires, or when the coroutine is cancelled.
 */
package unnamed

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object ViewAwait {
    // Suspends until the view has been laid out, at once if it already has.
    @JvmStatic
    suspend fun awaitView(view: View) {
        // A view that was laid out once but has a new layout requested still waits, for that
        // pending pass.
        if (view.isLaidOut && !view.isLayoutRequested) {
            return
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    continuation.resume(Unit)
                }
            }
            view.addOnLayoutChangeListener(listener)
            // On cancellation the listener is taken off the view, so it cannot linger or resume a
            // cancelled continuation.
            continuation.invokeOnCancellation { view.removeOnLayoutChangeListener(listener) }
        }
    }
}
