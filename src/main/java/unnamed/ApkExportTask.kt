/*
 * Copies an installed app's package file from appInfo.path into the public Downloads folder under
 * a cleaned-up name that does not clash with existing files, then passes the copy to MediaScanner.
 * run is a suspend function that does its blocking file work on the caller's dispatcher and
 * switches to Dispatchers.Main only to report the outcome. A missing source goes to ShowErrorToast
 * with variant byte 0 and any thrown exception with byte 1. On success, a shortened display name
 * goes to BackgroundWorkCoroutine.
 */
package unnamed

import android.os.Environment
import com.dravenex.hfiles.appmanager.AppManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ApkExportTask(
    private val appInfo: AppInfo,
    private val activity: AppManagerActivity
) {
    suspend fun run() {
        val version = appInfo.versionName
        try {
            val sourceFile = File(appInfo.path)
            if (!sourceFile.exists()) {
                withContext(Dispatchers.Main, ShowErrorToast(activity, null, 0.toByte()))
                return
            }
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }
            // Any character other than a letter, digit, underscore, dot or hyphen becomes an
            // underscore, so "My App!" turns into "My_App_".
            val safeName = appInfo.name.replace("[^a-zA-Z0-9_\\.-]".toRegex(), "_")
            var destFile = File(downloadsDir, "${safeName}_${version}.apk")
            // Number the copy until the name is free
            var count = 1
            // For example, if My_App_1.0.apk exists the loop tries My_App_1.0_(1).apk, then
            // My_App_1.0_(2).apk, keeping the first name not on disk.
            while (destFile.exists()) {
                destFile = File(downloadsDir, "${safeName}_${version}_(${count}).apk")
                count++
            }
            // use closes both streams even when copyTo throws, and the exception then reaches the
            // catch below.
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
            MediaScanner.scanFile(destFile, false)
            var fileNameDisplay = destFile.name
            // Shorten long names for display
            if (fileNameDisplay.length > 20) {
                val prefix = fileNameDisplay.substringBeforeLast(".")
                val suffixIndex = fileNameDisplay.lastIndexOf(".")
                var suffix = ""
                if (suffixIndex != -1) {
                    suffix = fileNameDisplay.substring(suffixIndex + 1)
                }
                // Keeps the first 14 characters before the last dot plus the extension, so
                // "Very_Long_Name_2.5.apk" (22 characters) is shown as "Very_Long_Name...apk".
                fileNameDisplay = "${prefix.take(14)}...$suffix"
            }
            withContext(Dispatchers.Main, BackgroundWorkCoroutine(activity, fileNameDisplay, null, 0.toByte()) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main, ShowErrorToast(activity, null, 1.toByte()))
        }
    }
}
