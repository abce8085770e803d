/*
 * Handles a dialog button click by reading the file from the confirm dialog's arguments and
 * handing it to the image viewer fragment that is the dialog's parent, which does the delete.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.dravenex.hfiles.viewer.image.ConfirmDeleteDialogFragment;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

/**
 * Dialog button handler; kind 5 is the confirmed delete of the image viewer's file.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final byte kind;

    public DialogClickHandler(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfirmDeleteDialogFragment confirm = (ConfirmDeleteDialogFragment) fragment;
        // The arguments are read through a lazy value; requireParentFragment throws if the dialog
        // has no parent fragment.
        FileItem2 file = ((ConfirmDeleteDialogFragment.Args) confirm.argsLazy.getValue()).file;
        ((ImageViewerFragment) confirm.requireParentFragment()).delete(file);
    }
}
