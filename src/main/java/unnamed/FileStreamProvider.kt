package unnamed

import com.dravenex.hfiles.storage.Storage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tries a server before it is saved, off the main thread: kind 6 an FTP server, 7 an SFTP one, 8 an
 * SMB one and 9 a WebDAV one, through TaskDispatcher's kinds of the same numbers; a failure is thrown.
 */
class FileStreamProvider(val server: Storage, val kind: Int) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        TaskDispatcher(server, kind.toByte()).invoke()
        return Unit
    }
}
