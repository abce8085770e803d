package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate

// Hands the LiveData's values to collector until the caller is cancelled, through
// BackgroundWorkCoroutine's case 8; a value that comes before the last one is taken may be skipped.
suspend fun LiveData<*>.collect(collector: FlowCollector<Any?>) {
    @Suppress("UNCHECKED_CAST")
    channelFlow(BackgroundWorkCoroutine(this, null, 8) as suspend ProducerScope<Any?>.() -> Unit).conflate()
        .collect(collector)
}
