/*
 * Saves an edited image on the IO dispatcher, then reports the result on the viewer fragment. The
 * save itself is a ServerTaskContinuation cast to a suspend block, which yields the saved file or
 * null. A non-null result becomes a long toast describing where it was saved and is then passed to
 * the fragment. A null result shows the save-failed string resource instead.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.dravenex.hfiles.R
import com.dravenex.hfiles.viewer.image.ImageViewerFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageEditSaveTask(
    val fragment: ImageViewerFragment,
    val context: Context,
    val file: FileItem2,
    val options: ImageEditOptions,
    val path: String,
    val overwrite: Boolean,
    completion: Continuation<Any?>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched as a coroutine's block.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion)

    /**
     * 此方法用于保存编辑后的图片并更新界面
     *
     */
    suspend operator fun invoke() {
        // The cast lets the continuation object serve as withContext's block; the trailing null is
        // its completion argument.
        @Suppress("UNCHECKED_CAST")
        val savedFile = withContext(
            Dispatchers.IO,
            ServerTaskContinuation(context, file, options, path, overwrite, null) as suspend CoroutineScope.() -> FileItem2?
        )
        if (savedFile != null) {
            val message = ImageUtils.describeSavedLocation(
                context, savedFile
            )
            HFilesUtil.showMessage(
                fragment.requireContext(), message, Toast.LENGTH_LONG
            )
            // The second argument is true only when the saved file equals the original, so the
            // fragment can tell an in-place save from a new file.
            fragment.updateFile(savedFile, savedFile == file)
        } else {
            HFilesUtil.showMessageRes(
                R.string.image_edit_save_failed, fragment
            )
        }
    }
}
