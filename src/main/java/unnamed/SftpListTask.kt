package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 lists a folder of a server, off the main thread, and tells how many entries it holds; a
 * failure is thrown.
 */
class SftpListTask(val item: FileItem2, val kind: Int) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        FileSystemProviders.forScheme(item.fileSystem.scheme).list(item).size.toString()
}
