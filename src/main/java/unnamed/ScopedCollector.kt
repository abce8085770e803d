package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

// Cancels the job started for the previous value, waits for it, then starts one for the new value.
class ScopedCollector(
    val jobRef: NtfsTime,
    val scope: CoroutineScope,
    val transform: CoroutineScopeHolder,
    val downstream: PasswordHolder
) : StateCollector {
    override suspend fun emit(value: Any) {
        val ref = jobRef
        val previous: Job? = ref.job
        if (previous != null) {
            // The join waits for the old job to finish, so jobs for two values never run at the
            // same time.
            previous.cancel(CancellationException("Child of the scoped flow was cancelled"))
            previous.join()
        }
        // The new job is stored so the next emit can cancel it.
        ref.job = scope.launch(block = SuspendLambda2(transform, downstream, value, null) as suspend CoroutineScope.() -> Unit)
    }
}
