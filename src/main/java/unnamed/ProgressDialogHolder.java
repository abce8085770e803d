/*
 * Wraps an AppCompat AlertDialog so callers can check whether it is showing and dismiss it through
 * the holder.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog that shows a download's progress.
 */
public final class ProgressDialogHolder {
    public final AlertDialog dialog;

    public ProgressDialogHolder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
