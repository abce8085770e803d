package com.dravenex.hfiles.filelist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;

import unnamed.CollectionUtils;
import unnamed.DeleteFilesJob;
import unnamed.FileJobStarter;

/**
 * Asks before files are deleted; yes deletes them through a job and ends their selection.
 */
public final class ConfirmDeleteFilesDialogFragment extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FileItemSet files = ((Args) requireArguments().getParcelable(Args.class.getName())).files;
        String message = files.size() == 1 ? getString(R.string.file_delete_message_one_format,
                ((FileItem) CollectionUtils.first(files)).getName())
                : getResources().getQuantityString(R.plurals.file_delete_message_multiple_format, files.size(),
                        files.size());
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    FileListFragment fragment = (FileListFragment) requireParentFragment();
                    FileJobStarter.start(new DeleteFilesJob(FileListFragment.toFileList(files)), requireContext());
                    fragment.getViewModel().selectFiles(files, false);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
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
