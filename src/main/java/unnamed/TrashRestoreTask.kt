/*
 * Runs trash actions for one item in a coroutine: type 0 deletes it for good, type 1 shows a
 * restore outcome, and any other type restores it to its original path. Deletion and restore run
 * in the calling context and then switch to Dispatchers.Main for their follow-up, restore by
 * running a type-1 instance that carries the result.
 */
package unnamed

import android.os.Environment
import com.dravenex.hfiles.R
import com.dravenex.hfiles.trash.TrashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.nio.file.StandardCopyOption

class TrashRestoreTask private constructor(
    @JvmField val type: Byte,
    @JvmField val activity: TrashActivity,
    @JvmField val item: TrashItem,
    @JvmField var success: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds the type-1 instance that only reports the given outcome.
     */
    constructor(success: Boolean, activity: TrashActivity, item: TrashItem) : this(1, activity, item, success)

    /**
     * success starts false; only the type-1 constructor sets it.
     */
    constructor(item: TrashItem, activity: TrashActivity, type: Byte) : this(type, activity, item, false)

    override suspend fun invoke(scope: CoroutineScope) {
        when (type.toInt()) {
            0 -> {
                runDelete()
                withContext(Dispatchers.Main, DeleteResultTask(activity, null, 0))
            }
            1 -> showResult()
            else -> {
                val moved = runMove()
                withContext(Dispatchers.Main, TrashRestoreTask(moved, activity, item))
            }
        }
    }

    fun showResult() {
        if (success) {
            val msg = activity.getString(R.string.trash_restore_success, item.name)
            HFilesUtil.showMessage(activity, msg, 0)
            activity.refreshList()
        } else {
            HFilesUtil.showMessage(activity, activity.getString(R.string.trash_restore_failed), 0)
        }
    }

    /**
     * Tries three ways in turn, stopping at the first that works: renaming the file under the
     * trash root, moving item.path with replace, then copying and deleting. Missing parent folders
     * of the destination are created first.
     */
    suspend fun runMove(): Boolean {
        val trashIds = TrashManager.loadItems()
        val trashRoot = File(Environment.getExternalStorageDirectory(), ".hfiles_trash")
        val trashFile = File(trashRoot, item.trashName)
        val restorePath = item.originalPath

        val destFile = File(restorePath)
        if (destFile.parentFile != null && !destFile.parentFile!!.exists()) {
            destFile.parentFile!!.mkdirs()
        }

        var moved = false
        val destPath = DefaultFileSystem.INSTANCE.getPath(restorePath)
        try {
            moved = trashFile.renameTo(destFile)
        } catch (e: Exception) {
        }

        if (!moved) {
            try {
                FileOps.move(item.path, destPath, StandardCopyOption.REPLACE_EXISTING)
                moved = true
            } catch (e: Exception) {
            }
        }

        if (!moved) {
            try {
                if (trashFile.isDirectory) {
                    trashFile.copyRecursively(destFile)
                    trashFile.deleteRecursively()
                } else {
                    trashFile.copyTo(destFile)
                    trashFile.delete()
                }
                // The copy branch counts as moved once the destination exists, even if deleting
                // the trash copy failed; copyTo and copyRecursively throw when the destination
                // already exists, which is caught below.
                moved = destFile.exists()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }

        // Only a successful restore rescans both locations and removes the item from the saved
        // trash list.
        if (moved) {
            MediaScanner.scanFile(destFile, false)
            MediaScanner.scanFile(trashFile, true)
            CollectionUtils.removeAll(trashIds, TrashItemFilter(item, 0))
            TrashManager.saveItems(trashIds)
        }
        return moved
    }

    /**
     * Removes the item's copy under the trash root if present; otherwise deletes item.path, first
     * as a java.io.File, converting through its string form when toFile throws.
     */
    fun runDelete() {
        val trashIds = TrashManager.loadItems()

        try {
            val root = File(Environment.getExternalStorageDirectory(), ".hfiles_trash")
            val localFile = File(root, item.trashName)
            if (localFile.exists()) {
                localFile.deleteRecursively()
                MediaScanner.scanFile(localFile, true)
            } else {
                val path = item.path
                var deleted = false
                try {
                    val asFile = try {
                        path.toFile()
                    } catch (e: Exception) {
                        File(path.toString())
                    }
                    if (asFile.exists()) {
                        asFile.deleteRecursively()
                        MediaScanner.scanFile(asFile, true)
                        deleted = true
                    }
                } catch (e: Exception) {
                }

                // Falls back to the path API when no local file was removed
                if (!deleted) {
                    try {
                        FileOps.delete(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Reached even when FileOps.delete failed, since that error is only printed, so the
            // entry leaves the list either way; only an exception outside those inner handlers
            // skips the save.
            CollectionUtils.removeAll(trashIds, TrashItemFilter(item, 1))
            TrashManager.saveItems(trashIds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
