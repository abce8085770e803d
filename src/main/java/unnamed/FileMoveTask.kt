/*
 * Moves files out of the safe folder. One helper deletes a file, rescans it and refreshes the list
 * on the main thread. The other moves the file to public Downloads by rename, or by copy then
 * delete, and on success rescans both paths and runs a main-thread step.
 */
package unnamed

import android.os.Environment
import com.dravenex.hfiles.safe.SafeFolderActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteSafeFileAndNotify(file: File, activity: SafeFolderActivity) {
    // The delete result is ignored, so the list is refreshed even if the file remains.
    file.delete()
    MediaScanner.scanFile(file, true)
    withContext(Dispatchers.Main) {
        activity.refreshFiles()
    }
}

suspend fun moveFileToDownloads(file: File, activity: SafeFolderActivity) {
    val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    if (!downloadsDir.exists()) downloadsDir.mkdirs()
    val destFile = File(downloadsDir, file.name)
    var success = false
    try { success = file.renameTo(destFile) } catch (_: Exception) {}
    // Fall back to copying and deleting when the rename fails
    if (!success) {
        try {
            // copyTo throws when destFile already exists, so a name clash leaves the file in place
            // and success false.
            file.copyTo(destFile)
            file.delete()
            success = destFile.exists()
        } catch (e: Exception) { e.printStackTrace() }
    }
    if (success) {
        MediaScanner.scanFile(file, true)
        MediaScanner.scanFile(destFile, false)
        withContext(Dispatchers.Main, BackgroundWorkCoroutine(activity, file, null, 13) as suspend CoroutineScope.() -> Unit)
    }
}
