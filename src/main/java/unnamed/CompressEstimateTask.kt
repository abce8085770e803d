package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.format.Formatter
import android.widget.TextView
import com.dravenex.hfiles.R
import com.dravenex.hfiles.viewer.image.ImageViewerFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encodes the compress dialog's bitmap as the save would, and shows the size that gives beside the
 * original's.
 */
class CompressEstimateTask(
    val context: Context,
    val size: Long,
    val binding: DialogImageCompressBinding,
    val fragment: ImageViewerFragment,
    val bitmap: Bitmap,
    val format: ImageFormat,
    val quality: Int,
    completion: Continuation<Any?>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched as a coroutine's block.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion)

    suspend operator fun invoke() {
        val estimate = try {
            withContext(Dispatchers.Default) { ImageUtils.encodeBitmap(bitmap, format, quality).size.toLong() }
        } catch (e: IllegalStateException) {
            // The dialog closed and released the bitmap while it was encoded.
            return
        }
        (binding.estimateText as TextView).text = fragment.getString(
            R.string.image_compress_estimate_format, Formatter.formatFileSize(context, estimate),
            if (size > 0) estimate * 100 / size else 100
        )
    }
}
