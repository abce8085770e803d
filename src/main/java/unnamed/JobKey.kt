/*
 * Exposes the coroutine Job key as a static field for Java.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object JobKey {
    @JvmField
    val instance: CoroutineContext.Key<Job> = Job
}
