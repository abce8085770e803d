package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A block run with withContext; kind 1 reads the whole file at [target].
 */
class ServerListTask(private val target: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        check(kind == 1) { "Unknown kind $kind" }
        return PathIo.newInputStream(target as FileItem2).use { it.readBytes() }
    }
}
