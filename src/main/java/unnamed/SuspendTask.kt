/*
 * Runs one of seven coroutine bodies chosen by caseIndex, and each body casts receiver to the type
 * it needs. Some bodies do blocking work, such as listing installed apps or reading a folder, and
 * then pass the result to a main-thread coroutine through withContext. Others suspend until an
 * outside callback resumes them: a content observer, an async load or a posted runnable. The
 * recent-files body fetches its list on the IO dispatcher and updates the activity afterwards, and
 * the flow body collects only the latest combination of two flows. Any other caseIndex treats
 * receiver as a View.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dravenex.hfiles.appmanager.AppManagerActivity
import com.dravenex.hfiles.recent.RecentFilesActivity
import com.dravenex.hfiles.safe.SafeFolderActivity
import java.io.File
import java.util.Objects
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// One coroutine body per caseIndex; receiver is the object that body works on.
class SuspendTask(
    val receiver: Any?,
    val caseIndex: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            0 -> {
                val context = receiver as AppManagerActivity
                val pm = context.packageManager
                // If listing installed applications throws, the body carries on with an empty
                // list, so the activity still gets an empty result.
                val installed = try {
                    pm.getInstalledApplications(PackageManager.GET_META_DATA)
                } catch (e: Exception) {
                    emptyList()
                }

                val list = ArrayList<AppInfo>()
                for (ai in installed) {
                    // A failure on a single app, such as its label lookup throwing, skips only
                    // that app and the loop goes on to the rest.
                    try {
                        val name = pm.getApplicationLabel(ai).toString()
                        val pkg = ai.packageName
                        val apk = File(ai.sourceDir)
                        // When the APK file is missing, the size is 0 instead of the app being
                        // dropped.
                        val size = if (apk.exists()) apk.length() else 0L
                        val isSystem = (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        val version = try {
                            // The version becomes an empty string when the package lookup throws
                            // or versionName is null.
                            pm.getPackageInfo(pkg, 0).versionName ?: ""
                        } catch (e2: Exception) {
                            ""
                        }

                        list.add(AppInfo(name, Objects.requireNonNull(pkg), version, size, isSystem, Objects.requireNonNull(ai.sourceDir)))
                    } catch (e: Exception) {
                    }
                }
                // Apps sort by lowercase name, with ties broken by lowercase package name, so
                // "Files" and "files" are ordered by their package names.
                val comparator = compareBy<AppInfo>({ it.name.lowercase() }, { it.packageName.lowercase() })
                list.sortWith(comparator)

                withContext(Dispatchers.Main, BackgroundWorkCoroutine(context, list, null, 1.toByte()) as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                val cursor = receiver as Cursor
                // Suspends until the observer resumes on a content change.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val observer = CursorObserver(cursor, continuation)
                    cursor.registerContentObserver(observer)
                    // If the coroutine is cancelled before a content change arrives, the observer
                    // is removed here so the cursor does not keep it.
                    continuation.invokeOnCancellation {
                        cursor.unregisterContentObserver(observer)
                    }
                }
            }
            2 -> {
                val source = receiver as AsyncSource
                suspendCoroutine<Any?> { continuation ->
                    source.load(false, continuation, ResumeCallback(source, continuation, 2.toByte()))
                }
            }
            3 -> {
                val handlerHost = receiver as HandlerHost
                val target = handlerHost.target
                val handler = handlerHost.handler
                suspendCoroutine<Any?> { continuation ->
                    handler.post(PostedRunnable(target, continuation, 14.toByte()))
                }
            }
            4 -> {
                val activity = receiver as RecentFilesActivity
                // The fetch runs on the IO dispatcher, and the result is assigned after
                // withContext returns, before the refresh indicator is cleared and the files are
                // shown.
                activity.recentFiles = withContext(Dispatchers.IO, FileTaskContinuation(activity, null, 9.toByte()) as suspend CoroutineScope.() -> List<RecentFile>)
                (activity.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                activity.showFiles()
            }
            5 -> {
                val activity = receiver as SafeFolderActivity
                val folder = activity.safeFolder.value
                // Only regular files are kept, sorted by ascending size. When listFiles returns
                // null, for example because the path is not a readable directory, the list is
                // empty.
                val allFiles = folder.listFiles()?.filter { it.isFile }?.sortedBy { java.lang.Long.valueOf(it.length()) } ?: emptyList()
                withContext(Dispatchers.Main, BackgroundWorkCoroutine(activity, allFiles, null, 15.toByte()) as suspend CoroutineScope.() -> Unit)
            }
            6 -> {
                val tracker = receiver as FlowTracker
                val listDb = tracker.firstFlow
                val listTrack = tracker.secondFlow
                // With collectLatest, a new combined value cancels the action still running for
                // the previous one.
                combine(listDb, listTrack, CombineTransform(3, null))
                    .collectLatest(CollectAction(tracker, null, 1.toByte()))
            }
            else -> {
                val v = receiver as View
                ViewAwait.awaitView(v)
            }
        }
    }

}
