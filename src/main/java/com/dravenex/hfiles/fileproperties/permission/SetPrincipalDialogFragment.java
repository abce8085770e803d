/*
 * Lets the user pick a user or group for a file from the list PrincipalViewModel.readPrincipals
 * returns, each entry two strings: a name and an ID that parses as an int. Typing updates the view
 * model's query through a TypedTextWatcher, and a coroutine in the fragment's lifecycle scope
 * collects that query and refills the list with the matching entries. Choosing an entry writes its
 * ID as unix:uid or unix:gid through SetModeDialogFragment.apply and closes the dialog.
 */
package com.dravenex.hfiles.fileproperties.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileproperties.FilePropertiesDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import unnamed.CoroutineLauncher;
import unnamed.FileItem2;
import unnamed.PrincipalViewModel;
import unnamed.StateCollector;
import unnamed.TypedTextWatcher;

/**
 * Sets a file's owner, or its group, to one of the users or groups that the system lists, found by
 * the query typed above them.
 */
public final class SetPrincipalDialogFragment extends DialogFragment {
    private static final String ARG_GROUP = "group";

    /**
     * Scoped to this dialog by ViewModelProvider(this), so the query survives a configuration
     * change with it.
     */
    private PrincipalViewModel viewModel;

    public static SetPrincipalDialogFragment newInstance(FileItem2 path, boolean group) {
        SetPrincipalDialogFragment dialog = new SetPrincipalDialogFragment();
        Bundle args = FilePropertiesDialogFragment.putPath(new Bundle(), path);
        args.putBoolean(ARG_GROUP, group);
        dialog.setArguments(args);
        return dialog;
    }

    public PrincipalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fetched before the watcher is attached, since the watcher is given this fragment.
        viewModel = new ViewModelProvider(this).get(PrincipalViewModel.class);
        boolean group = requireArguments().getBoolean(ARG_GROUP);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.set_principal_dialog, null);
        List<String[]> principals;
        try {
            // Read on the calling thread; a read failure leaves an empty list, so the dialog still
            // opens.
            principals = PrincipalViewModel.readPrincipals(group);
        } catch (IOException e) {
            principals = new ArrayList<>();
        }
        List<String[]> all = principals;
        // shown and the adapter hold the same entries in the same order, so a clicked position
        // indexes shown.
        List<String[]> shown = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        // TypedTextWatcher's kind 5 sets the query from what is typed; the query filters the list.
        EditText query = view.findViewById(R.id.queryEdit);
        query.addTextChangedListener(new TypedTextWatcher(this, (byte) 5));
        // Runs for each query value: clears both lists, then adds every principal whose name
        // contains the text or whose ID equals it, so "ro" matches any name containing "ro", "0"
        // matches ID 0 only by equality, and an empty query matches every name.
        StateCollector filter = (value, continuation) -> {
            String text = (String) value;
            shown.clear();
            adapter.clear();
            for (String[] principal : all) {
                if (principal[0].contains(text) || principal[1].equals(text)) {
                    shown.add(principal);
                    adapter.add(principal[0] + " (" + principal[1] + ")");
                }
            }
            return Unit.INSTANCE;
        };
        // Collects the query for as long as the fragment's lifecycle scope lives, passing each
        // value to filter.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null, (receiver, continuation) ->
                viewModel.query.apply(filter, (Continuation) continuation), 1);
        list.setOnItemClickListener((parent, item, position, id) -> {
            // The ID is the second string of the entry at the clicked position.
            SetModeDialogFragment.apply(this, group ? "unix:gid" : "unix:uid", Integer.parseInt(shown.get(position)[1]));
            dismiss();
        });
        // No OK button: choosing an entry is the confirmation.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(group ? R.string.file_properties_set_group : R.string.file_properties_set_owner)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
