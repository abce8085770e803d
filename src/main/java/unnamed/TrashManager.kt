/*
 * loadItems parses every record into a TrashItem and resolves its path under the trash folder.
 * saveItems replaces the file with the given list. Both are synchronized on the object, so a load
 * never interleaves with a save. A caller changes the list by loading it, editing it and saving it
 * back.
 */
package unnamed

import android.os.Environment
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * The trash: the folder .hfiles_trash of external storage, and the records of what it holds in
 * its file .trash_meta.json, a JSON array.
 */
object TrashManager {
    /**
     * Recomputed on each access rather than cached.
     */
    private val trashDir: File
        get() = File(Environment.getExternalStorageDirectory(), ".hfiles_trash")

    val trashPath: FileItem2
        get() = DefaultFileSystem.INSTANCE.getPath(trashDir.path)

    // A missing or unreadable file is an empty trash.
    @JvmStatic
    @Synchronized
    fun loadItems(): ArrayList<TrashItem> {
        val items = ArrayList<TrashItem>()
        val file = File(trashDir, ".trash_meta.json")
        try {
            val array = JSONArray(file.readText())
            for (i in 0 until array.length()) {
                val record = array.getJSONObject(i)
                val trashName = record.getString("trashName")
                // The path is rebuilt from trashName; the record does not store it.
                items.add(TrashItem(trashName, trashPath.resolve(trashName), record.getString("originalPath"),
                    record.getLong("deletedAt"), record.getString("name"), record.getLong("size"),
                    record.getBoolean("isDirectory")))
            }
        } catch (e: Exception) {
            // Records parsed before the error stay in the list and the rest are dropped. A missing
            // file fails without a trace.
            if (file.exists()) e.printStackTrace()
        }
        return items
    }

    @JvmStatic
    @Synchronized
    fun saveItems(items: List<TrashItem>) {
        val array = JSONArray()
        for (item in items) {
            array.put(JSONObject().put("trashName", item.trashName).put("originalPath", item.originalPath)
                .put("deletedAt", item.deletedAt).put("name", item.name).put("size", item.size)
                .put("isDirectory", item.isDirectory))
        }
        // Creates the folder first so that writing succeeds when the trash is empty.
        trashDir.mkdirs()
        // writeText replaces the whole file with the new array.
        File(trashDir, ".trash_meta.json").writeText(array.toString())
    }
}
