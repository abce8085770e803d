/*
 * Uses the storage rationale title with a settings message; granting makes the file list fragment
 * request permission through the system settings.
 */
package unnamed;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListFragment;

public final class StorageSettingsDialog extends PermissionDialog {
    public StorageSettingsDialog() {
        super(R.string.storage_permission_rationale_title, R.string.permission_settings_message, R.string.permission_open_settings);
    }

    @Override
    public void onGrant(FileListFragment fragment) {
        fragment.requestStoragePermissionInSettings();
    }
}
