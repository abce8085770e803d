/*
 * Pairs the notification rationale strings with a grant button; on grant it has the
 * FileListFragment ask for the notification permission directly.
 */
package unnamed;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListFragment;

public final class NotificationRationaleDialog extends PermissionDialog {
    public NotificationRationaleDialog() {
        super(R.string.notification_permission_rationale_title, R.string.notification_permission_rationale_message, R.string.permission_grant);
    }

    @Override
    public void onGrant(FileListFragment fragment) {
        fragment.requestNotificationPermission();
    }
}
