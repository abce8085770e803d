package unnamed

import com.dravenex.hfiles.provider.linux.LinuxPath
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Gathers the entries under path that a source lists, and resumes the waiting caller once it ends.
 */
class LinuxEntryCallback(
    val path: LinuxPath,
    val source: LinuxEntrySource,
    val set: LinkedHashSet<*>,
    val continuation: Continuation<Unit>
) {
    @Suppress("UNCHECKED_CAST")
    fun onEntry(entry: Any?) {
        (set as LinkedHashSet<Any?>).add(entry)
    }

    fun onDone() = continuation.resume(Unit)
}
