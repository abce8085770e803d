/*
 * Shows a dialog that asks for one name and, once the name passes its checks, starts a background
 * file job through FileJobStarter: a PathMoveTask with the path and the new name for RENAME, or a
 * FileOpTask for the folder's path resolved with the name otherwise. The arguments travel as one
 * Args parcel kept in the fragment's arguments, and each step reads them back through getArgs. The
 * OK button's listener is attached only once the dialog is shown, so a rejected name leaves the
 * dialog open with the error on the field.
 */
package com.dravenex.hfiles.filelist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.util.ParcelableArgs;

import unnamed.DefaultFileSystem;
import unnamed.FileItem2;
import unnamed.FileJobStarter;
import unnamed.FileOpTask;
import unnamed.PathMoveTask;

/**
 * Asks for a name: of a new file or folder in a folder, or the new name of a file. A name that is
 * empty or isn't one name keeps the dialog open with the error.
 */
public final class FileNameDialogFragment extends AppCompatDialogFragment {
    /**
     * Values kept in Args.kind; any value other than RENAME and CREATE_DIRECTORY is treated as
     * creating a file, both in the title and in onOk.
     */
    public static final byte CREATE_FILE = 0;
    public static final byte CREATE_DIRECTORY = 1;
    public static final byte RENAME = 2;

    /**
     * Set in onCreateDialog and read by onOk, so onOk can run only after the dialog has been
     * created.
     */
    private EditText nameEdit;

    public Args getArgs() {
        // The key is the Args class name; requireArguments throws when the fragment was given no
        // arguments.
        return requireArguments().getParcelable(Args.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Args args = getArgs();
        View view = getLayoutInflater().inflate(R.layout.file_name_dialog, null);
        nameEdit = view.findViewById(R.id.nameEdit);
        // Only on first creation, so a restored dialog keeps what was typed instead of being reset
        // to args.name.
        if (savedInstanceState == null) {
            nameEdit.setText(args.name);
            // Puts the cursor after the starting name, e.g. at 8 for "note.txt".
            nameEdit.setSelection(args.name.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.kind == RENAME ? R.string.file_rename_title : args.kind == CREATE_DIRECTORY
                        ? R.string.file_create_directory_title : R.string.file_create_file_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns the button only after the dialog is shown, which is why the listener
        // calling onOk is attached here.
        dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                button -> onOk()));
        return dialog;
    }

    private void onOk() {
        String name = nameEdit.getText().toString();
        // Each rejected name sets an error on the field and returns before dismiss, so the dialog
        // stays open.
        if (name.isEmpty()) {
            nameEdit.setError(getString(R.string.file_name_error_empty));
            return;
        }
        // A slash would make more than one path element, and "." and ".." name the folder itself
        // or its parent.
        if (name.contains("/") || name.equals(".") || name.equals("..")) {
            nameEdit.setError(getString(R.string.file_name_error_invalid));
            return;
        }
        Args args = getArgs();
        FileItem2 path = DefaultFileSystem.INSTANCE.getPath(args.path);
        if (args.kind == RENAME) {
            // Renaming to the unchanged name starts no job, yet the dialog still closes below.
            if (!name.equals(args.name)) {
                FileJobStarter.start(new PathMoveTask(path, name), requireContext());
            }
        } else {
            // The boolean is true only for CREATE_DIRECTORY; every other kind here creates a file.
            FileJobStarter.start(new FileOpTask(path.resolve(name), args.kind == CREATE_DIRECTORY, (byte) 0),
                    requireContext());
        }
        // Reached after a job was started or when a rename kept the same name.
        dismiss();
    }

    /**
     * The kind, the folder to create in or the file to rename, and the name to start with.
     */
    public static final class Args implements ParcelableArgs {
        public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // Reads kind, path and name in the order writeToParcel writes them; changing one
                // order without the other mixes up the two strings.
                return new Args(source.readByte(), source.readString(), source.readString());
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };

        public final byte kind;
        public final String path;
        public final String name;

        public Args(byte kind, String path, String name) {
            this.kind = kind;
            this.path = path;
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(kind);
            dest.writeString(path);
            dest.writeString(name);
        }
    }
}
