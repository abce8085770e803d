package unnamed

import com.dravenex.hfiles.trash.TrashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0, on the main thread after an item of the trash is deleted for good: the trash screen
 * lists what is left.
 */
class DeleteResultTask(
    @JvmField val activity: TrashActivity,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.refreshList()
    }
}
