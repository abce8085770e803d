package unnamed

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.Toast
import com.dravenex.hfiles.R
import com.dravenex.hfiles.viewer.image.ImageCropActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the crop of source as a copy beside the file, or over it; where the folder can't be
 * written, under Pictures/HFiles. Then the crop screen closes.
 */
class CropSaveTask(
    val left: Int, val top: Int, val width: Int, val height: Int, completion: Continuation<Any?>?,
    val file: FileItem2, val source: Bitmap, val activity: ImageCropActivity, val saveCopy: Boolean,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::save.startCoroutineUninterceptedOrReturn(completion)

    suspend fun save() {
        val saved = withContext(Dispatchers.IO) {
            val original = File(file.toUri())
            val cropped = Bitmap.createBitmap(source, left, top, width, height)
            val target = if (saveCopy) uniqueFile(original.parentFile!!, original.nameWithoutExtension + "_cropped", original.extension) else original
            try {
                write(cropped, target)
            } catch (e: Exception) {
                val pictures = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HFiles")
                pictures.mkdirs()
                try {
                    write(cropped, uniqueFile(pictures, target.nameWithoutExtension, target.extension))
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.saveButton.isEnabled = true
        if (saved == null) {
            HFilesUtil.showMessage(activity, activity.getString(R.string.image_edit_save_failed), 0)
            return
        }
        // A toast, as the screen closes.
        Toast.makeText(activity, activity.getString(R.string.image_edit_saved_location_format, saved.path), Toast.LENGTH_LONG).show()
        activity.finish()
    }

    private fun uniqueFile(dir: File, base: String, extension: String): File {
        var candidate = File(dir, "$base.$extension")
        var n = 1
        while (candidate.exists()) {
            candidate = File(dir, "${base}_$n.$extension")
            n++
        }
        return candidate
    }

    // The format follows the file's extension; other than JPEG and WebP, PNG.
    private fun write(bitmap: Bitmap, target: File): File {
        val format = when (target.extension.lowercase()) {
            "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
            "webp" -> Bitmap.CompressFormat.WEBP_LOSSLESS
            else -> Bitmap.CompressFormat.PNG
        }
        target.outputStream().use { bitmap.compress(format, 95, it) }
        return target
    }
}
