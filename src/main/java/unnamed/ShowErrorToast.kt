package unnamed

import com.dravenex.hfiles.R
import com.dravenex.hfiles.appmanager.AppManagerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Tells that copying an app's APK failed: kind 0 when the APK is missing, else when the copy broke. */
class ShowErrorToast(
    val activity: AppManagerActivity,
    val continuation: Continuation<Unit>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val text = activity.getString(if (kind.toInt() == 0) R.string.app_manager_apk_not_found else R.string.app_manager_copy_apk_failed)
        HFilesUtil.showMessage(activity, text, 1)
    }
}
