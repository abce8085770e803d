/*
 * Crops a bitmap and writes the crop as an image file in a coroutine, then updates the crop
 * screen. The encode and write run on the IO dispatcher; any exception there is printed and
 * becomes null, which the rest of save treats as a failure. The progress bar and save button are
 * reset in both outcomes, before either a failure message or a toast of the saved location.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import com.dravenex.hfiles.R
import com.dravenex.hfiles.viewer.image.ImageCropActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the crop of source as a copy beside the file, or over it, through ImageUtils' save role
 * (which falls back to Pictures/HFiles). Then the crop screen closes.
 */
class CropSaveTask(
    val left: Int, val top: Int, val width: Int, val height: Int, completion: Continuation<Any?>?,
    val file: FileItem2, val source: Bitmap, val activity: ImageCropActivity, val saveCopy: Boolean,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts save on the caller's thread with no dispatcher hop, returning its result or the
     * suspended marker.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::save.startCoroutineUninterceptedOrReturn(completion)

    suspend fun save() {
        val saved = withContext(Dispatchers.IO) {
            try {
                val format = ImageFormat.fromPath(file)
                // Example: left 10, top 20, width 100, height 50 takes pixels x 10 to 109 and y 20
                // to 69; a rectangle outside the source throws, and the catch turns that into a
                // failure.
                val bytes = ImageUtils.encodeBitmap(Bitmap.createBitmap(source, left, top, width, height), format, 95)
                // Without saveCopy the crop is written over the original file.
                val target = if (saveCopy) ImageUtils.resolveUniqueTarget(file, format, "cropped", false) else file
                ImageUtils.writeImageBytes(activity.applicationContext, target, bytes)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Runs back on the caller's context once withContext returns, whether the save worked or
        // not.
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.saveButton.isEnabled = true
        if (saved == null) {
            HFilesUtil.showMessage(activity, activity.getString(R.string.image_edit_save_failed), 0)
            return
        }
        // A toast, as the screen closes.
        Toast.makeText(activity, ImageUtils.describeSavedLocation(activity, saved), Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
