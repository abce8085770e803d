/*
 * Handles the result of an update check. It records the check time when no error message came
 * back. It shows the update dialog only for a check the user started that returned release info,
 * while the activity is still alive and the version was not skipped.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dravenex.hfiles.filelist.FileListActivity;

public final class UpdateCheckCallback implements TriResultCallback {
    public final SharedPreferences prefs;

    public final FileListActivity activity;

    public UpdateCheckCallback(SharedPreferences prefs, FileListActivity activity) {
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final Object onResult(Object o, Object o1, Object o2) {
        ReleaseInfo info = (ReleaseInfo) o;
        // The arguments arrive untyped, and o1 must be a non-null Boolean or unboxing throws
        // NullPointerException.
        boolean byUser = (Boolean) o1;
        String errMsg = (String) o2;

        if (errMsg == null) {
            /* 没有错误信息时记录检查时间 */
            prefs.edit().putLong("key_last_check_time", System.currentTimeMillis()).apply();
        }

        FileListActivity activity = this.activity;
        if (!(activity.isFinishing() || activity.isDestroyed())) {
            if (byUser && info != null) {
                String skippedVersion = prefs.getString("key_skipped_version", null);
                // The match ignores case, and a null skipped version never matches, so in that
                // case the dialog is shown.
                if (!info.version.equalsIgnoreCase(skippedVersion)) {
                    UpdateUtils.showUpdateDialog(activity, info);
                }
            }
        }
        return UnitResult.INSTANCE;
    }
}
