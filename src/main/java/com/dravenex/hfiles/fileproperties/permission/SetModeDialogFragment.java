/*
 * Edits a file's permission bits with four drop-downs, three for owner, group and others and one
 * for the special bits, each choosing one of eight three-bit values. The starting mode comes from
 * the arguments, each drop-down selects the mode's three bits at its shift, and OK packs the
 * selections back at the same shifts and writes unix:mode. apply, shared with the owner and group
 * dialog, writes one attribute on the io executor and asks a parent properties dialog to reload.
 */
package com.dravenex.hfiles.fileproperties.permission;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileproperties.FilePropertiesDialogFragment;
import com.dravenex.hfiles.ui.DropDownView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.nio.file.Files;

import unnamed.AppExecutors;
import unnamed.DropDownClickListener;
import unnamed.FileItem2;
import unnamed.HFilesUtil;
import unnamed.ModeDialogBinding;
import unnamed.PathIo;

/**
 * Sets a file's permissions: the owner's, the group's and the others', and the set-user-ID,
 * set-group-ID and sticky bits.
 */
public final class SetModeDialogFragment extends DialogFragment {
    private static final String ARG_MODE = "mode";
    // Where each drop-down's three bits sit in the mode.
    private static final int[] SHIFTS = { 6, 3, 0, 9 };

    public ModeDialogBinding binding;

    public static SetModeDialogFragment newInstance(FileItem2 path, int mode) {
        SetModeDialogFragment dialog = new SetModeDialogFragment();
        // The path is stored in the same form the properties dialog uses, so apply reads it back
        // with getPath.
        Bundle args = FilePropertiesDialogFragment.putPath(new Bundle(), path);
        args.putInt(ARG_MODE, mode);
        dialog.setArguments(args);
        return dialog;
    }

    // The eight values of three bits, each a letter where its bit is set.
    private static String[] entries(String letters) {
        String[] entries = new String[8];
        for (int value = 0; value < 8; value++) {
            StringBuilder entry = new StringBuilder();
            for (int bit = 0; bit < 3; bit++) {
                // Bit 0 tests 4, bit 1 tests 2 and bit 2 tests 1, so the highest bit comes first:
                // with "rwx", value 5 gives "r-x" and value 6 gives "rw-".
                entry.append((value & (4 >> bit)) != 0 ? letters.charAt(bit) : '-');
            }
            entries[value] = entry.toString();
        }
        return entries;
    }

    // As "rwxr-xr-x (0755)".
    public static String formatMode(int mode) {
        // Three groups from shifts 6, 3 and 0, then the low twelve bits in octal padded to four
        // digits; 04755 gives "rwxr-xr-x (4755)", the special bits showing only in the number.
        String[] permissions = entries("rwx");
        return permissions[(mode >> 6) & 7] + permissions[(mode >> 3) & 7] + permissions[mode & 7]
                + String.format(" (%04o)", mode & 07777);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.mode_dialog, null);
        binding = new ModeDialogBinding(view, view.findViewById(R.id.ownerDropDown), view.findViewById(R.id.groupDropDown),
                view.findViewById(R.id.otherDropDown), view.findViewById(R.id.specialDropDown));
        DropDownView[] dropDowns = { binding.firstDropDown, binding.secondDropDown, binding.thirdDropDown,
                binding.fourthDropDown };
        // 0 when the argument is absent.
        int mode = requireArguments().getInt(ARG_MODE);
        for (int i = 0; i < dropDowns.length; i++) {
            // With "sst", value 4 is set-user-ID, 2 set-group-ID and 1 sticky, which at shift 9
            // are the mode bits 04000, 02000 and 01000.
            dropDowns[i].setEntries(entries(i == 3 ? "sst" : "rwx"));
            // Mode 0754 selects 7, 5, 4 and 0.
            dropDowns[i].setSelection((mode >> SHIFTS[i]) & 7);
            dropDowns[i].setOnClickListener(new DropDownClickListener(this, (byte) i));
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.file_properties_set_mode)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Built from zero, so only the twelve bits the drop-downs cover are written;
                    // each selection fills its own three bits.
                    int newMode = 0;
                    for (int i = 0; i < dropDowns.length; i++) {
                        newMode |= dropDowns[i].getSelection() << SHIFTS[i];
                    }
                    apply(this, "unix:mode", newMode);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    // Sets the attribute off the main thread; a failure is shown, and the properties are read again.
    static void apply(DialogFragment dialog, String attribute, int value) {
        // The dialog's arguments must hold a path stored by putPath.
        FileItem2 path = FilePropertiesDialogFragment.getPath(dialog.requireArguments());
        Activity activity = dialog.requireActivity();
        // Read before the background work; only a FilePropertiesDialogFragment parent is reloaded,
        // any other parent or none gets no reload.
        Fragment parent = dialog.getParentFragment();
        AppExecutors.io.execute(() -> {
            try {
                // Goes through the unix attribute view, as "unix:mode" here or "unix:uid" and
                // "unix:gid" from the owner and group dialog.
                Files.setAttribute(PathIo.toLocalPath(path), attribute, value);
            } catch (Exception e) {
                // Any exception is shown as a message with its text, and the reload below still
                // runs.
                HFilesUtil.showMessage(activity, activity.getString(R.string.file_properties_set_error, e.toString()), 0);
            }
            if (parent instanceof FilePropertiesDialogFragment) {
                // reload runs on the UI thread since it calls requireActivity.
                activity.runOnUiThread(((FilePropertiesDialogFragment) parent)::reload);
            }
        });
    }
}
