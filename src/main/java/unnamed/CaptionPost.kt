package unnamed

import java.io.OutputStream
import kotlin.coroutines.Continuation

/**
 * Writes size bytes to the sink on the thread it is posted to, then resumes the caller with how it
 * went; position is where in the stream they go.
 */
class CaptionPost(
    val sink: OutputStream,
    val position: Long,
    val size: Int,
    val bytes: ByteArray,
    val continuation: Continuation<Unit>
) : Runnable {
    override fun run() {
        continuation.resumeWith(runCatching { sink.write(bytes, 0, size) })
    }
}
