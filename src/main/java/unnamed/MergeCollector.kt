/*
 * Combines the latest values of several sources. Each Transformer2 runs in its own coroutine and
 * sends index-tagged values into one shared channel. The receiving loop stores them in a per-index
 * array. Once every index has produced at least one value, each received batch calls merger with
 * sink and the whole array. The last producer to finish closes the channel, which ends the loop.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MergeCollector(
    val jobs: Array<out Transformer2>,
    val merger: Invokable,
    val sink: StateCollector,
) {
    /**
     * 此方法用于并行收集多个 Flow 的最新值并通过合并器进行转换
     *
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val sentinel = FloatUtils.UNINITIALIZED
        val count = jobs.size
        if (count == 0) {
            return
        }
        val values = arrayOfNulls<Any>(count)
        // Slots start at the sentinel so that an index's first real value, even null, is
        // recognised by identity and counted exactly once.
        values.fill(sentinel)
        val channel = Channel<IndexedValue<Any?>>(count)
        val remaining = AtomicInteger(count)
        for (index in 0 until count) {
            scope.launch {
                try {
                    jobs[index].apply(
                        IndexedEmitCollector(
                            channel, index
                        )
                    )
                } finally {
                    // Whichever producer finishes last, normally or by exception, closes the
                    // channel, so receiveCatching yields null and the method returns.
                    if (remaining.decrementAndGet() == 0) {
                        StringFormat.closeChannel(channel)
                    }
                }
            }
        }
        var readyCount = count
        var epoch = 1.toByte()
        val seen = ByteArray(count)
        var (index, data) = channel.receiveCatching().getOrNull() ?: return
        while (true) {
            var indexedValue = IndexedValue(index, data)
            // 每一轮中同一索引只取一个值，其余留到下一轮
            do {
                val (idx, value) = indexedValue

                val previous = values[idx]

                values[idx] = value

                if (previous === sentinel) {
                    readyCount--
                }
                // A repeated index ends the round after its newer value has already overwritten
                // the slot.
                if (seen[idx] == epoch) break
                seen[idx] = epoch
                indexedValue =
                    channel.tryReceive().getOrNull() ?: break
            } while (true)
            // Example: with three sources, readyCount falls 3→2→1→0 only after each index delivers
            // its first value; earlier rounds update values without calling merger.
            if (readyCount == 0) {
                merger.invoke(
                    sink, values
                )
            }
            // Bumping the epoch marks every index as unseen for the next round without clearing
            // the array.
            epoch = (epoch + 1).toByte()
            val next = channel.receiveCatching().getOrNull()
            if (next == null) {
                return
            }
            index = next.index
            data = next.value
        }
    }
}
