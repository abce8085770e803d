/*
 * Serves the trash screen, chosen by caseIndex. Case 0 deletes everything in the trash folder
 * except its metadata file and clears the stored list. Any other value groups the stored items by
 * deletion day under headed sections and passes them to activity. Both branches finish on
 * Dispatchers.Main.
 */
package unnamed

import android.os.Environment
import com.dravenex.hfiles.R
import com.dravenex.hfiles.trash.TrashActivity
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrashMaintenanceCoroutine(private val activity: TrashActivity, private val caseIndex: Byte){
    suspend fun invokeSuspend() {
        when (caseIndex.toInt()) {
            0 -> {
                try {
                    val allFiles = File(Environment.getExternalStorageDirectory(), ".hfiles_trash").listFiles()
                    if (allFiles != null) {
                        for (file in allFiles) {
                            if (file.name != ".trash_meta.json") {
                                file.deleteRecursively()
                                MediaScanner.scanFile(file, true)
                            }
                        }
                    }
                    // If anything above throws, the rest of the block is skipped and the stored
                    // list is not cleared, but onTrashEmptied still runs.
                    TrashManager.saveItems(emptyList())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.Main) {
                    activity.onTrashEmptied()
                }
            }
            else -> {
            // sortedByDescending is stable, so items come newest first, and items with equal
            // deletedAt keep the ascending name order from the first sort.
            val allItems = TrashManager.loadItems().sortedBy { it.name }.sortedByDescending { it.deletedAt }

            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startOfToday = calendar.timeInMillis
            // Boundaries are fixed offsets from local midnight: 86,400,000 ms back for yesterday
            // and 604,800,000 ms for a week. An item deleted at 10:00 two days ago lands in
            // weekItems.
            val startOfYesterday = startOfToday - (24 * 60 * 60 * 1000)
            val startOfWeekAgo = startOfToday - (7 * 24 * 60 * 60 * 1000)

            val todayItems = ArrayList<TrashItem>()
            val yesterdayItems = ArrayList<TrashItem>()
            val weekItems = ArrayList<TrashItem>()
            val olderItems = ArrayList<TrashItem>()

            for (item in allItems) {
                // Checks run from the newest boundary down, so each item lands in exactly one
                // bucket, and a deletedAt later than now still counts as today.
                if (item.deletedAt >= startOfToday) {
                    todayItems.add(item)
                } else if (item.deletedAt >= startOfYesterday) {
                    yesterdayItems.add(item)
                } else if (item.deletedAt >= startOfWeekAgo) {
                    weekItems.add(item)
                } else {
                    olderItems.add(item)
                }
            }

            // Each non-empty bucket adds a RecentHeaderItem carrying its count, followed by its
            // items wrapped in TrashFileItem; empty buckets add no header.
            val finalGroupedList = ArrayList<Any>()
            if (todayItems.isNotEmpty()) {
                finalGroupedList.add(RecentHeaderItem(activity.getString(R.string.recent_files_today), todayItems.size))
                for (item in todayItems) { finalGroupedList.add(TrashFileItem(item)) }
            }
            if (yesterdayItems.isNotEmpty()) {
                finalGroupedList.add(RecentHeaderItem(activity.getString(R.string.recent_files_yesterday), yesterdayItems.size))
                for (item in yesterdayItems) { finalGroupedList.add(TrashFileItem(item)) }
            }
            if (weekItems.isNotEmpty()) {
                finalGroupedList.add(RecentHeaderItem(activity.getString(R.string.recent_files_this_week), weekItems.size))
                for (item in weekItems) { finalGroupedList.add(TrashFileItem(item)) }
            }
            if (olderItems.isNotEmpty()) {
                finalGroupedList.add(RecentHeaderItem(activity.getString(R.string.recent_files_earlier), olderItems.size))
                for (item in olderItems) { finalGroupedList.add(TrashFileItem(item)) }
            }

                // allItems is passed unwrapped, in its sorted order, next to the grouped list.
                withContext(Dispatchers.Main) { activity.showTrashItems(finalGroupedList, allItems) }
            }
        }
    }
}
