/*
 * A permission dialog with the storage rationale title and message; its grant button asks the file
 * list fragment for storage permission.
 */
package unnamed;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListFragment;

public final class StorageRationaleDialog extends PermissionDialog {
    public StorageRationaleDialog() {
        super(R.string.storage_permission_rationale_title, R.string.storage_permission_rationale_message, R.string.permission_grant);
    }

    @Override
    public void onGrant(FileListFragment fragment) {
        fragment.requestStoragePermission();
    }
}
