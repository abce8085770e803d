package unnamed

import android.content.Context
import android.widget.Toast
import com.dravenex.hfiles.R
import com.dravenex.hfiles.viewer.image.ImageViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageEditSaveTask(
    val fragment: ImageViewerFragment,
    val context: Context,
    val file: FileItem,
    val options: ImageEditOptions,
    val path: String,
    val overwrite: Boolean,
) {
    /**
     * 此方法用于保存编辑后的图片并更新界面
     *
     */
    suspend operator fun invoke() {
        // The save runs on the IO dispatcher; a null result means it failed and only the failure
        // message is shown.
        val savedFile = withContext(
            Dispatchers.IO,
            ServerTaskContinuation(context, file, options, path, overwrite)
        )
        if (savedFile != null) {
            val message = ImageUtils.describeSavedLocation(
                context, savedFile
            )
            HFilesUtil.showMessage(
                fragment.U(), message, Toast.LENGTH_LONG
            )
            fragment.updateFile(
                newFile = savedFile,
                replaceCurrent = savedFile == file,
            )
        } else {
            HFilesUtil.showMessageRes(
                R.string.image_edit_save_failed, fragment
            )
        }
    }
}
