package unnamed

import com.dravenex.hfiles.storage.Storage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tries a server before it is saved, off the main thread: kind 6 an FTP server, 7 an SFTP one, 8 an
 * SMB one and 9 a WebDAV one; a failure is thrown.
 */
class FileStreamProvider(val server: Storage, val kind: Int) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        ResultChannel.tryServer(server, when (kind) {
            6 -> FtpServerRegistry.servers
            7 -> SftpServerRegistry.servers
            8 -> SmbServerRegistry.servers
            else -> WebDavServerRegistry.servers
        })
        return Unit
    }
}
