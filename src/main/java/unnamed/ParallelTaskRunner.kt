/*
 * Loads richer metadata for one queued media item on the IO dispatcher, then swaps it into the
 * player's queue at the given index. The swap happens only when the player exists, the index is in
 * range, the item there still has path as its mediaId, and its extras lack the loaded flag. If the
 * player is gone the method returns early; otherwise pendingMediaId is cleared when it equals
 * path, even if no swap took place.
 */
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import com.dravenex.hfiles.viewer.media.MediaPlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParallelTaskRunner(
    val service: MediaPlaybackService,
    val index: Int,
    val path: String,
    val item: MediaItem,
) {
    /**
     * 加载元数据项并更新播放队列中对应索引的媒体项
     *
     */
    suspend operator fun invoke() {
        val enrichedItem = withContext(
            Dispatchers.IO,
            BackgroundWorkCoroutine(
                service,
                item,
                null,
                10
            ) as suspend CoroutineScope.() -> MediaItem
        )


        val player = service.player ?: return

        val timelineWindow = Timeline.Window()

        // The queue may have changed during the IO work, so the index is checked again against
        // path; on a mismatch the queue is left untouched.
        if (index >= 0 && index < player.mediaItemCount && player.currentTimeline.getWindow(
                index,
                timelineWindow,
                0L
            ).mediaItem.mediaId == path
        ) {

            val extras =
                player.currentTimeline.getWindow(
                    index, timelineWindow, 0L
                ).mediaItem.mediaMetadata.extras

            // Missing extras count as not yet loaded.
            val metadataAlreadyFilled = extras?.getBoolean(
                "hfiles_metadata_loaded", false
            ) ?: false
            if (!metadataAlreadyFilled) {
                player.replaceMediaItem(index, enrichedItem)
            }
        }


        if (service.pendingMediaId == path) {
            service.pendingMediaId = null
        }
    }
}
