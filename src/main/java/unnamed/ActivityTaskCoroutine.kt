/*
 * Holds suspend helpers for the app's screens. Some are thin forwarders onto flows, collectors and
 * an image-request chain. Others hand files to APK installation, load a bitmap for cropping, move
 * picked URIs into the safe folder, or suspend until an archive-password dialog answers. Blocking
 * work runs under withContext on Dispatchers.IO, and UI changes are made after that call returns
 * or inside a withContext on Dispatchers.Main. ActivityTaskCoroutine wraps forwardValue as a
 * serializable suspend lambda.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import androidx.fragment.app.Fragment as ActivityContext
import coil.intercept.Interceptor.Chain as RequestExecutor
import coil.request.ImageRequest as ExecRequest
import coil.request.ImageResult as ExecResult
import com.dravenex.hfiles.R
import com.dravenex.hfiles.fileaction.ArchivePasswordDialogActivity
import com.dravenex.hfiles.fileaction.ArchivePasswordDialogFragment
import com.dravenex.hfiles.filelist.FileListFragment
import com.dravenex.hfiles.provider.archive.ArchivePasswordRequiredException
import com.dravenex.hfiles.provider.common.UserActionRequiredException
import com.dravenex.hfiles.recent.RecentFilesActivity
import com.dravenex.hfiles.safe.SafeFolderActivity
import com.dravenex.hfiles.viewer.image.ImageCropActivity
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectIntoScope(source: ScopedFlow, scope: SendScope) {
    source.collectTo(scope)
}

suspend fun collectWithOperator(operator: OperatorFlow, collector: FlowEmitter) {
    operator.collectWith(collector)
}

suspend fun collectValues(flow: ValueFlow, collector: ValueCollector) {
    flow.collect(collector)
}

/**
 * Suspends until the dialog's callback fires. The callback passes its result straight to resume,
 * so this returns whatever the dialog supplies. If the callback never runs, the caller stays
 * suspended.
 */
suspend fun archivePasswordPrompt(
        exception: UserActionRequiredException,
        holder: ActivityContext
    ): Any? = suspendCoroutine { continuation ->
        val context = holder.requireContext()
        // This cast throws ClassCastException for any other UserActionRequiredException, so
        // callers must pass only password-required errors.
        val requiredException = exception as ArchivePasswordRequiredException
        // The dialog resumes this coroutine with the user's answer
        val dialogIntent = WindowUtils.putArgs(
            ActivityIntents.createIntent(ArchivePasswordDialogActivity::class),
            ArchivePasswordDialogFragment.Args(requiredException.path) { result ->
                continuation.resume(result)
            },
            ArchivePasswordDialogFragment.Args::class
        )
        val activityTitle = context.getString(R.string.file_action_archive_password_title)
        // The message embeds only the archive's file name, not its full path.
        val actionMessage = context.getString(
            R.string.file_action_archive_password_message_format,
            requiredException.path.getFileName()
        )
        ResultUtils.showUserActionRequest(
            dialogIntent,
            activityTitle,
            actionMessage,
            holder.requireContext()
        )
    }

    suspend fun showFileListArchive(fragment: FileListFragment, file: FileItem2) {
        val fileListContext = fragment.requireActivity()
        ApkInstaller.prepareInstall(fileListContext, file)
    }
    /**
     * The bitmap is decoded inside withContext(Dispatchers.IO), and the progress bar is hidden
     * afterwards in either case. A null result shows a failure toast and finishes the activity.
     * Otherwise the bitmap is stored, saving is enabled and the bitmap is shown, so the save
     * button is enabled only after a successful decode.
     */
    suspend fun loadCropBitmap(activity: ImageCropActivity, request: FileItem2) {
        val response = withContext(Dispatchers.IO, BackgroundWorkCoroutine(activity, request, null, 4) as suspend CoroutineScope.() -> Bitmap?)
        val binding = activity.binding
        binding.progressBar.visibility = View.GONE
        if (response == null) {
            HFilesUtil.showToast(activity, activity.getText(R.string.image_edit_load_failed), 0)
            activity.finish()
            return
        }
        activity.bitmap = response
        val bindingRef = activity.binding
        bindingRef.saveButton.isEnabled = true
        activity.showBitmap(response)
    }

suspend fun executeRequest(executor: RequestExecutor, request: ExecRequest): ExecResult =
    executor.proceed(request)

suspend fun showRecentFileArchive(activity: RecentFilesActivity, file: FileItem2) {
    ApkInstaller.prepareInstall(activity, file)
}

suspend fun runInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?) {
    scope.block()
}

/**
 * Moves each URI into the activity's safeDir. When the URI resolves to an existing local file it
 * tries a rename; otherwise it copies through the content resolver and then deletes the source. An
 * exception for one URI is printed and that URI is skipped, so the rest still run. movedCount
 * counts only URIs whose destination exists afterwards.
 */
suspend fun deleteSafeFolderUris(activity: SafeFolderActivity, uris: List<Uri>) {
    var movedCount = 0
    for (uri in uris) {
        try {
            // Keeps only the last path segment and rejects empty, "." and ".." names, so the
            // destination sits directly inside safeDir. For example, "a/b/photo.jpg" becomes
            // "photo.jpg", while a null or ".." name becomes "safe_file_" followed by the current
            // milliseconds.
            val fileName = activity.getFileName(uri)
                ?.let { File(it).name }
                ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
                ?: ("safe_file_" + System.currentTimeMillis())
            val destFile = File(activity.safeDir, fileName)
            val realPath = activity.getFilePath(uri)

            // Try a plain rename first when the source is a local file
            if (realPath != null) {
                val sourceFile = File(realPath)
                if (sourceFile.exists()) {
                    var moved = false
                    // Any rename failure or exception falls through to the stream copy below. On
                    // success the source is scanned as removed and the destination as added, which
                    // keeps the media index in step.
                    try { moved = sourceFile.renameTo(destFile) } catch (_: Exception) {}
                    if (moved) {
                        MediaScanner.scanFile(sourceFile, true)
                        MediaScanner.scanFile(destFile, false)
                        movedCount++
                        continue
                    }
                }
            }

            // A null stream skips the copy, and the existence check below then decides whether
            // this URI counts.
            activity.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(destFile).use { output -> input.copyTo(output) }
            }
            if (destFile.exists()) {
                MediaScanner.scanFile(destFile, false)
                movedCount++
                try {
                    if (realPath != null) {
                        val sourceFile = File(realPath)
                        if (sourceFile.exists()) {
                            sourceFile.delete()
                            MediaScanner.scanFile(sourceFile, true)
                        }
                    } else {
                        DocumentsContract.deleteDocument(activity.contentResolver, uri)
                    }
                } catch (deleteError: Exception) { deleteError.printStackTrace() }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
    // Runs on the main thread once every URI is processed, carrying the final count.
    withContext(Dispatchers.Main, BackgroundWorkCoroutine(oe3().apply { c = movedCount }, activity, null, 14) as suspend CoroutineScope.() -> Unit)
}

suspend fun forwardValue(collector: FlowEmitter, value: Any?) {
    collector.emit(value)
}

// A suspend block over forwardValue's role, as a flow's collector hands it each value: kind 10
// hands the value to the downstream collector.
class ActivityTaskCoroutine(
    val collector: FlowEmitter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte
) : suspend (Any?) -> Unit, java.io.Serializable {
    /**
     * Each value is emitted downstream unchanged, so the collector's suspension and exceptions
     * reach the caller.
     */
    override suspend fun invoke(value: Any?) = forwardValue(collector, value)
}
