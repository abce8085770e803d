package unnamed

import com.dravenex.hfiles.viewer.media.MediaPlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParallelTaskRunner(
    val service: MediaPlaybackService,
    val index: Int,
    val path: String,
    val item: fh2,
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
                10
            )
        )


        val player = service.player ?: return

        val timelineWindow = player.a

        // The queue may change while metadata loads, so the item is replaced only if the index is
        // still in range and still holds this path.
        if (index >= 0 && index < player.p0() && player.L().u(
                index,
                timelineWindow,
                0L
            ).d.c == path
        ) {

            val extras =
                player.L().u(
                    index, timelineWindow, 0L
                ).d.x.F2

            // Missing extras count as not loaded.
            val metadataAlreadyFilled = extras?.getBoolean(
                "hfiles_metadata_loaded", false
            ) ?: false
            if (!metadataAlreadyFilled) {
                player.G0(index, enrichedItem)
            }
        }


        // Cleared only if it still names this path, so a newer pending id is kept.
        if (service.pendingMediaId == path) {
            service.pendingMediaId = null
        }
    }
}
