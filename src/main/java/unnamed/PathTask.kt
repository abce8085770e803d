package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A file job run as a coroutine's block, in the context that the caller picks; kind 5, the one
 * here, reads the file's size.
 */
class PathTask(val path: FileItem2, completion: Continuation<Any?>?, kind: Byte) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? = FileOps.size(path)
}
