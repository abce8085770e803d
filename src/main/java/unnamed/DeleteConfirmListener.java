/*
 * Handles the confirming click of a delete dialog by either moving the chosen files to trash or
 * starting a job that deletes them. The choice rests on a checkbox read through a shared holder.
 * Both paths reach the list screen through the dialog fragment's parent fragment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.dravenex.hfiles.filejob.FileJobService;
import com.dravenex.hfiles.filelist.ConfirmDeleteFilesDialogFragment;
import com.dravenex.hfiles.filelist.FileItemSet;
import com.dravenex.hfiles.filelist.FileListFragment;

import java.util.List;

/**
 * A click listener that deletes files.
 *
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	public final boolean useCheckBox;

	/**
	 * Holds the checkbox shown in the dialog.
	 */
	public final ObjectHolder checkBoxHolder;
	public final ConfirmDeleteFilesDialogFragment dialogFragment;
	public final FileItemSet fileItems;

	public DeleteConfirmListener(final boolean useCheckBox, final ObjectHolder checkBoxHolder,
			final ConfirmDeleteFilesDialogFragment dialogFragment,
			final FileItemSet fileItems) {

		this.useCheckBox = useCheckBox;
		this.checkBoxHolder = checkBoxHolder;
		this.dialogFragment = dialogFragment;
		this.fileItems = fileItems;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Trash is used only when the checkbox is in use and left unchecked. If useCheckBox is
		// false, the holder's value is never cast to CheckBox.
		if (useCheckBox && !((CheckBox) checkBoxHolder.value).isChecked()) {
			try {
				final FileListFragment fileListFragment = (FileListFragment) dialogFragment.requireParentFragment();
				fileListFragment.moveToTrash(fileItems);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		} else {
			// Unlike the trash path, this branch has no catch, so a failure in
			// requireParentFragment or requireContext propagates out of onClick.
			final FileListFragment fileListFragment = (FileListFragment) dialogFragment.requireParentFragment();
			final List files = FileListFragment.toFileList(fileItems);
			final FileJobService service = FileJobService.instance;
			final Context context = fileListFragment.requireContext();

			FileJobStarter.start(new DeleteFilesJob(files), context);

			// Clear selection
			fileListFragment.getViewModel().selectFiles(fileItems, false);
		}
	}
}
