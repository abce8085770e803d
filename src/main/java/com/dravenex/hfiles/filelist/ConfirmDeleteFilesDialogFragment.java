/*
 * Builds a confirmation dialog for deleting the set of files carried in its Args. The message
 * names the file when there is exactly one and gives the count otherwise. The positive button
 * hands the set, this fragment and the holder for an optional checkbox to DeleteConfirmListener,
 * which acts on the click; cancel just closes.
 */
package com.dravenex.hfiles.filelist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;

import unnamed.CollectionUtils;
import unnamed.DefaultFileSystem;
import unnamed.DeleteConfirmListener;
import unnamed.ObjectHolder;

/**
 * Asks before files are deleted; yes moves them to the trash, or deletes them through a job, and
 * ends their selection.
 */
public final class ConfirmDeleteFilesDialogFragment extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Args are read under their class name as the key; if the arguments are missing,
        // requireArguments throws.
        FileItemSet files = ((Args) requireArguments().getParcelable(Args.class.getName())).files;
        // files.size() is passed twice to getQuantityString: once to pick the plural form and once
        // as the format argument.
        String message = files.size() == 1 ? getString(R.string.file_delete_message_one_format,
                ((FileItem) CollectionUtils.first(files)).getName())
                : getResources().getQuantityString(R.plurals.file_delete_message_multiple_format, files.size(),
                        files.size());
        // Local files go to the trash unless the box to delete them for good is checked; others are
        // deleted.
        boolean useCheckBox = true;
        // An empty set leaves useCheckBox true; any file on another file system turns it false for
        // the whole set.
        for (FileItem file : files) {
            useCheckBox &= file.path.fileSystem.equals(DefaultFileSystem.INSTANCE);
        }
        // The holder exists before the listener so the listener can reach the checkbox later; it
        // stays empty when useCheckBox is false.
        ObjectHolder checkBoxHolder = new ObjectHolder();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.delete, new DeleteConfirmListener(useCheckBox, checkBoxHolder, this, files))
                .setNegativeButton(android.R.string.cancel, null);
        if (useCheckBox) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(R.string.delete_permanently);
            checkBoxHolder.value = checkBox;
            builder.setView(checkBox);
        }
        return builder.create();
    }

    public static final class Args extends FileItemSetArgs {
        /**
         * Rebuilds Args from the data written by FileItemSetArgs.writeToParcel.
         */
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
