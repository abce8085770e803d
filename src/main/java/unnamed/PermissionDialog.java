package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dravenex.hfiles.filelist.FileListFragment;

/**
 * Asks again for a permission that was denied: the rationale asks in the app, the settings dialog
 * sends the user to the app's settings. The answer goes to the file list that showed it.
 */
public abstract class PermissionDialog extends DialogFragment {
    private final int title;
    private final int message;
    private final int button;

    public PermissionDialog(int title, int message, int button) {
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> onGrant((FileListFragment) requireParentFragment()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public abstract void onGrant(FileListFragment fragment);
}
