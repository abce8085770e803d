/*
 * Runs one of three batch file jobs chosen by caseIndex: 0 renames files, 1 moves them into a
 * hidden safe folder under external storage, and any other value moves them into a hidden trash
 * folder and records them in TrashManager. Each branch walks list and counts only the items that
 * succeeded. Exceptions on one item are swallowed so the rest of the batch goes on. At the end it
 * switches to Dispatchers.Main to hand the count to fragment.
 */
package unnamed

import android.os.Environment
import com.dravenex.hfiles.filelist.FileListFragment
import java.io.File
import java.nio.file.StandardCopyOption
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * list holds Pair<FileItem2, String> entries for case 0 and FileItem2 entries otherwise; each cast
 * sits outside the per-item try, so an element of another type throws out of invokeSuspend.
 */
class FileMoveCoroutine(private val list: ArrayList<*>, private val fragment: FileListFragment, private val caseIndex: Byte){
    suspend fun invokeSuspend() {
        when (caseIndex.toInt()) {
            0 -> {
                var successCount = 0
                for (task in list) {
                    val renameTask = task as Pair<*, *>
                    val srcPath = renameTask.first as FileItem2
                    val targetName = renameTask.second as String
                    // Items whose name already equals the target are skipped and not counted, so
                    // renaming "a.txt" to "a.txt" adds nothing to successCount.
                    if (srcPath.fileName.toString() != targetName) {
                        try { FileOps.move(srcPath, srcPath.resolveSibling(targetName)); successCount++ } catch (e: Exception) { e.printStackTrace() }
                    }
                }
                // The count reaches the fragment as field c of an oe3, passed to a
                // BackgroundWorkCoroutine with index 3 that runs on the main dispatcher.
                withContext(Dispatchers.Main, BackgroundWorkCoroutine(oe3().apply { c = successCount }, fragment, null, 3) as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                val safeDir = File(Environment.getExternalStorageDirectory(), ".hfiles_safe")
                if (!safeDir.exists()) safeDir.mkdirs()
                var successCount = 0
                for (task in list) {
                    val originalPath = task as FileItem2
                    try {
                        val file = try { originalPath.toFile() } catch (e: Exception) { File(originalPath.toString()) }
                        if (file.exists()) {
                            // The entry keeps its own name, so two sources with the same name
                            // collide in safeDir; the copy fallback does not overwrite, so it
                            // throws and that item is not counted.
                            val targetFile = File(safeDir, file.name)
                            var success = false
                            try { success = file.renameTo(targetFile) } catch (ignored: Exception) {}
                            // renameTo fails across mount points, so the fallback copies and then
                            // deletes; success is judged only by the target existing, not by
                            // whether the delete worked.
                            if (!success) {
                                try {
                                    if (file.isDirectory) { file.copyRecursively(targetFile); file.deleteRecursively() } else { file.copyTo(targetFile); file.delete() }
                                    success = targetFile.exists()
                                } catch (ignored: Exception) {}
                            }
                            if (success) { MediaScanner.scanFile(file, true); MediaScanner.scanFile(targetFile, false); successCount++ }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }
                withContext(Dispatchers.Main) { fragment.onMovedToSafeFolder(successCount) }
            }
            else -> {
                // Existing entries are loaded once and new ones appended in the loop. The whole
                // list is saved once after the loop, even when nothing moved.
                val trashItems = TrashManager.loadItems()
                val trashDir = File(Environment.getExternalStorageDirectory(), ".hfiles_trash")
                if (!trashDir.exists()) trashDir.mkdirs()
                var successCount = 0
                for (task in list) {
                    val originalPath = task as FileItem2
                    try {
                        val absolutePathString = try { originalPath.toAbsolutePath().toString() } catch (e: Exception) { originalPath.toString() }
                        val file = try { originalPath.toFile() } catch (e: Exception) { File(absolutePathString) }
                        if (file.exists()) {
                            val originalName = file.name
                            val isDir = file.isDirectory
                            // For a directory, size is the sum of the lengths of all regular files
                            // under it; if the walk throws, the partial sum so far is kept.
                            var size = if (isDir) 0L else file.length()
                            if (isDir) {
                                try {
                                    val walker = file.walkTopDown()
                                    for (f in walker) {
                                        if (f.isFile) {
                                            size += f.length()
                                        }
                                    }
                                } catch (e: Exception) { e.printStackTrace() }
                            }

                            // Example id: "<millis>_a1b2c3_notes.txt". The six UUID characters
                            // make a clash unlikely when two files with the same name are trashed
                            // in the same millisecond.
                            val trashId = "${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(6)}_$originalName"
                            val targetFile = File(trashDir, trashId)
                            // targetFile is where the rename and copy attempts write, while
                            // targetPath is what FileOps.move uses and what the TrashItem records.
                            val targetPath = TrashManager.trashPath.resolve(trashId)
                            var success = false
                            try { success = file.renameTo(targetFile) } catch (ignored: Exception) {}
                            if (!success) {
                                try { FileOps.move(originalPath, targetPath, StandardCopyOption.REPLACE_EXISTING); success = true } catch (ignored: Exception) {}
                            }
                            if (!success) {
                                try {
                                    if (file.isDirectory) { file.copyRecursively(targetFile); file.deleteRecursively() } else { file.copyTo(targetFile); file.delete() }
                                    success = targetFile.exists()
                                } catch (ignored: Exception) {}
                            }
                            if (success) {
                                MediaScanner.scanFile(file, true); MediaScanner.scanFile(targetFile, false)
                                trashItems.add(TrashItem(trashId, targetPath, file.absolutePath, System.currentTimeMillis(), originalName, size, isDir))
                                successCount++
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }
                TrashManager.saveItems(trashItems)
                withContext(Dispatchers.Main) { fragment.onMovedToTrash(successCount) }
            }
        }
    }
}
