/*
 * Runs one of three jobs chosen by the type byte: returning a stored result, reading HTTP/2 frames
 * until they end and then closing the connection, or removing every inotify watch of a handle and
 * closing its descriptor. arg1 and arg2 are cast differently per branch, so their meaning depends
 * on type.
 */
package unnamed

import com.dravenex.hfiles.provider.linux.syscall.Syscall
import com.dravenex.hfiles.provider.linux.syscall.SyscallException

import java.io.IOException

import okhttp3.internal.http2.ErrorCode

class BackgroundTask(
    @JvmField val arg2: Any?,
    @JvmField val arg1: Any?,
    @JvmField val type: Byte
) : ClassArrayUtil {
    /**
     * Stores the reader in arg2 and the connection in arg1, the order the HTTP/2 branch casts them
     * in.
     */
    constructor(connection: Http2Connection, reader: Http2Reader) : this(reader, connection, 1)

    override fun run(): Any? {
        when (type.toInt()) {
            0 -> {
                val wrapper = arg1 as ViewModelBase2
                val maybeHolder = wrapper.value
                if (maybeHolder is ResumeCandidate) {
                    // A non-null default from a ResumeCandidate wins; otherwise the ResultHolder
                    // in arg2 supplies the result.
                    maybeHolder.defaultResult()?.let { return it }
                }
                return (arg2 as ResultHolder).result()
            }
            1 -> {
                val connection = arg1 as Http2Connection
                val reader = arg2 as Http2Reader
                var errorCode = ErrorCode.INTERNAL_ERROR
                var error: ErrorCode = errorCode
                var ioException: IOException? = null
                try {
                    // The first frame must be the SETTINGS preface; a false return here counts as
                    // a protocol failure.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.nextFrame(false, this)) {
                    }
                    // A clean end of frames closes with NO_ERROR and CANCEL; an IOException
                    // switches both to PROTOCOL_ERROR.
                    error = ErrorCode.NO_ERROR
                    errorCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    ioException = e
                    error = ErrorCode.PROTOCOL_ERROR
                    errorCode = ErrorCode.PROTOCOL_ERROR
                } catch (t: Throwable) {
                    // Any other throwable still closes the connection and reader, with both codes
                    // left at INTERNAL_ERROR, then propagates.
                    connection.close(error, errorCode, ioException)
                    Http2Util.closeQuietly(reader)
                    throw t
                }
                connection.close(error, errorCode, ioException)
                Http2Util.closeQuietly(reader)
                return Unit
            }
            else -> {
                val cont = arg1 as ResumeGuard
                val watcher = arg2 as LinuxFileSystemHandle
                val watches = watcher.watchKeys
                try {
                    val mainFd = watcher.inotifyFd
                    for (watch in watches.values) {
                        try {
                            // Stops at the first watch that fails to be removed, resuming the
                            // continuation with a file-system exception named after that watch's
                            // source.
                            Syscall.inotify_rm_watch(mainFd, watch.mode)
                        } catch (e: SyscallException) {
                            val ioEx = e.toFileSystemException(watch.source.toString())
                            cont.resumeWith(ResultUtils.failure(ioEx))
                            return Unit
                        }
                        watch.disable()
                    }
                    watches.clear()
                    try {
                        Syscall.close(mainFd)
                    } catch (cleanup: SyscallException) {
                        // A failure to close the descriptor is only printed, so the handle is
                        // still marked closed and the continuation resumed normally.
                        cleanup.printStackTrace()
                    }
                    watcher.closed = true
                    cont.resumeWith(Unit)
                } catch (t: RuntimeException) {
                    cont.resumeWith(ErrorWrapper(t))
                }
                return Unit
            }
        }
    }
}
