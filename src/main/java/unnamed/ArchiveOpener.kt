package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

// A flow that runs in a scope of its own and hands its values over through a channel.
interface ArchiveOpener {
    fun openChannel(scope: CoroutineScope): ReceiveChannel<Any?>
}
