/*
 * Shows a dialog with a name field, a type choice and a password field, then starts an ArchiveTask
 * for the files in its Args and clears their selection. Its parent must be a FileListFragment: the
 * current folder is taken from it both for the default name and as the place where the archive is
 * made. The OK handler is attached in the show listener so that an empty name can keep the dialog
 * open.
 */
package com.dravenex.hfiles.filelist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;

import me.zhanghai.android.libarchive.Archive;
import unnamed.ArchiveTask;
import unnamed.CollectionUtils;
import unnamed.FileExtensions;
import unnamed.FileItem2;
import unnamed.FileJobStarter;
import unnamed.JobUtils;

/**
 * Asks for the name and type of an archive of the selected files, made in the folder that shows
 * them.
 */
public final class CreateArchiveDialogFragment extends AppCompatDialogFragment {
    /**
     * Set in onCreateDialog and read by onOk, which can run only after the dialog is shown.
     */
    private EditText nameEdit;
    private RadioGroup typeGroup;
    private EditText passwordEdit;

    public Args getArgs() {
        return requireArguments().getParcelable(Args.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.create_archive_dialog, null);
        nameEdit = view.findViewById(R.id.nameEdit);
        typeGroup = view.findViewById(R.id.typeGroup);
        passwordEdit = view.findViewById(R.id.passwordEdit);
        // Only a zip is encrypted.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> passwordEdit.setEnabled(checkedId == R.id.zipRadio));
        // The default name is filled in only on first creation; after recreation the field keeps
        // what the user typed.
        if (savedInstanceState == null) {
            // One file names the archive; several take their folder's name.
            FileItemSet files = getArgs().files;
            // requireParentFragment must return a FileListFragment, or the cast throws.
            FileItem2 current = ((FileListFragment) requireParentFragment()).getCurrentItem();
            nameEdit.setText(files.size() == 1 ? FileExtensions.stripArchiveExtension(
                    ((FileItem) CollectionUtils.first(files)).getName()) : JobUtils.getFileName(current));
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.create_archive_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The builder's positive listener is null and the button's own listener is replaced here,
        // so a tap on OK calls onOk without the automatic dismiss; onOk dismisses only once the
        // input passes.
        dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                button -> onOk()));
        return dialog;
    }

    private void onOk() {
        String name = nameEdit.getText().toString();
        // Only emptiness is checked; the error shows on the field and the dialog stays open.
        if (name.isEmpty()) {
            nameEdit.setError(getString(R.string.file_name_error_empty));
            return;
        }
        int type = typeGroup.getCheckedRadioButtonId();
        // Every choice but zip gives the tar format; a filter is added only for the gzip and bzip2
        // radios.
        int format = type == R.id.zipRadio ? Archive.FORMAT_ZIP : Archive.FORMAT_TAR;
        int filter = type == R.id.tarGzRadio ? Archive.FILTER_GZIP : type == R.id.tarBz2Radio ? Archive.FILTER_BZIP2
                : Archive.FILTER_NONE;
        // E.g. name "photos" with the tar.gz radio resolves to "photos.tar.gz" in the current
        // folder; with no radio checked the id is -1, which gives plain ".tar" with FILTER_NONE.
        String extension = type == R.id.zipRadio ? ".zip" : type == R.id.tarGzRadio ? ".tar.gz"
                : type == R.id.tarBz2Radio ? ".tar.bz2" : ".tar";
        FileListFragment fragment = (FileListFragment) requireParentFragment();
        FileItemSet files = getArgs().files;
        FileItem2 archive = fragment.getCurrentItem().resolve(name + extension);
        String password = passwordEdit.getText().toString();
        // A non-zip type or an empty password passes null, so no password reaches the task.
        FileJobStarter.start(new ArchiveTask(FileListFragment.toFileList(files), archive, format, filter,
                type == R.id.zipRadio && !password.isEmpty() ? password : null), requireContext());
        // Deselects exactly the files that were archived, once the job has been started.
        fragment.getViewModel().selectFiles(files, false);
        dismiss();
    }

    public static final class Args extends FileItemSetArgs {
        public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                return new Args(FileItemSet.readFromParcel(source));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };

        public Args(FileItemSet files) {
            super(files);
        }
    }
}
