/*
 * Renames a set of files by replacing every occurrence of a search text in each name. One text
 * watcher is attached to both fields, and onInputChanged redraws the preview of the names that
 * would change from the current field values. Pressing rename builds the list of valid renames,
 * clears the files' selection in the parent FileListFragment and hands the renames to its
 * moveFiles.
 */
package com.dravenex.hfiles.filelist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;

import java.util.ArrayList;

import kotlin.Pair;
import unnamed.TypedTextWatcher;
import unnamed.FileItem2;

/**
 * Renames the selected files at once: each name has the text to find replaced, and the preview
 * shows what the names become.
 */
public final class BatchRenameDialogFragment extends AppCompatDialogFragment {
    private EditText findEdit;
    private EditText replaceEdit;
    private TextView previewText;

    public Args getArgs() {
        return requireArguments().getParcelable(Args.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.batch_rename_dialog, null);
        findEdit = view.findViewById(R.id.findEdit);
        replaceEdit = view.findViewById(R.id.replaceEdit);
        previewText = view.findViewById(R.id.previewText);
        // One watcher serves both fields, since an edit to either one changes every new name.
        TypedTextWatcher watcher = new TypedTextWatcher(this, (byte) 1);
        findEdit.addTextChangedListener(watcher);
        replaceEdit.addTextChangedListener(watcher);
        // Fills the preview before any edit, so it matches the fields' initial text.
        onInputChanged();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.batch_rename_title)
                .setView(view)
                .setPositiveButton(R.string.batch_rename_rename, (dialog, which) -> rename())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    // An empty text to find changes nothing.
    private String newName(String name) {
        String find = findEdit.getText().toString();
        // String.replace swaps every literal occurrence, left to right: "a_b_c" with "_" replaced
        // by "-" gives "a-b-c".
        return find.isEmpty() ? name : name.replace(find, replaceEdit.getText().toString());
    }

    public void onInputChanged() {
        StringBuilder preview = new StringBuilder();
        for (FileItem file : getArgs().files) {
            String name = file.getName();
            String newName = newName(name);
            // Unchanged names are left out of the preview.
            if (!newName.equals(name)) {
                preview.append(name).append(" \u2192 ").append(newName).append('\n');
            }
        }
        // trim drops the last newline; when no name changes, the no-change message shows instead.
        previewText.setText(preview.length() > 0 ? preview.toString().trim() : getString(R.string.batch_rename_no_change));
    }

    // The renames run off the main thread, through the file list; a name that can't be taken is left as it was.
    private void rename() {
        FileListFragment fragment = (FileListFragment) requireParentFragment();
        FileItemSet files = getArgs().files;
        ArrayList<Pair<FileItem2, String>> renames = new ArrayList<>();
        for (FileItem file : files) {
            String newName = newName(file.getName());
            // Names that come out empty, unchanged or containing a slash are skipped. "a.txt" with
            // "a" replaced by nothing gives ".txt" and is kept, but replacing all of "a.txt" with
            // nothing leaves no name and is skipped.
            if (!newName.isEmpty() && !newName.equals(file.getName()) && !newName.contains("/")) {
                renames.add(new Pair<>(file.path, newName));
            }
        }
        // The files are unselected before the renames are handed on.
        fragment.getViewModel().selectFiles(files, false);
        // Each pair holds a file's current path and its bare new name.
        fragment.moveFiles(renames, 0);
    }

    public static final class Args extends FileItemSetArgs {
        public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // Args holds only the file set, so reading it back is FileItemSet's own parcel
                // read.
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
