package com.dravenex.hfiles.storage;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModel;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.util.ParcelableArgs;


import kotlin.jvm.functions.Function2;
import unnamed.CoroutineLauncher;
import unnamed.FailureResult;
import unnamed.FileTaskContinuation;
import unnamed.PendingResult;
import unnamed.ResultChannel;
import unnamed.ServerTaskContinuation;
import unnamed.StartedResult;
import unnamed.StorageSettings;
import unnamed.SuccessResult;

/**
 * The form of a server of one kind, new or saved: Save logs in to the server with what the form
 * holds and saves it once that works; a saved one can be removed.
 */
public abstract class EditServerFragment extends AppCompatDialogFragment {
    public static final String KEY_ARGS = "args";

    public View view;

    /**
     * The server to edit, or null for a new one.
     */
    public abstract static class Args implements ParcelableArgs {
        public final Storage server;

        protected Args(Storage server) {
            this.server = server;
        }

        public abstract EditServerFragment newFragment();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(server, flags);
        }
    }

    public abstract int getTitle();

    public abstract int getDefaultPort();

    // Hides the fields the kind doesn't have, and fills the others for a saved server.
    public abstract void bind(Storage server);

    public abstract Storage buildServer(long id, String customName, String host, int port);

    public abstract ResultChannel getSaveState();

    // The form's view model, and ServerTaskContinuation's kind that tries its server before saving.
    public abstract ViewModel getHolder();

    public abstract byte getSaveKind();

    // FileTaskContinuation's kind that sets the save state back to pending; 0 for none.
    public byte getResetKind() {
        return 0;
    }

    public Args getArgs() {
        return requireArguments().getParcelable(KEY_ARGS);
    }

    public final EditText field(int id) {
        return view.findViewById(id);
    }

    public final String text(int id) {
        return field(id).getText().toString().trim();
    }

    public final void hide(int... ids) {
        for (int id : ids) {
            view.findViewById(id).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = LayoutInflater.from(requireContext()).inflate(R.layout.edit_server_dialog, null);
        Storage server = getArgs().server;
        if (savedInstanceState == null && server != null) {
            field(R.id.nameEdit).setText(server.customName);
        }
        bind(savedInstanceState == null ? server : null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(getTitle()).setView(view)
                .setPositiveButton(R.string.storage_edit_save, null).setNegativeButton(android.R.string.cancel, null);
        if (server != null) {
            builder.setNeutralButton(R.string.storage_edit_remove, (dialog, which) -> StorageSettings.remove(server));
        }
        observeStates();
        return builder.create();
    }

    public void observeStates() {
        getSaveState().observe(this, this::onSaveState);
    }

    // A save that worked puts the server in the saved ones and closes the form.
    public void onSaveState(Object state) {
        if (state instanceof SuccessResult) {
            StorageSettings.put((Storage) ((SuccessResult) state).value);
            resetState(getSaveState());
            dismiss();
        } else {
            showState(getSaveState(), state, null);
        }
    }

    public void resetState(ResultChannel channel) {
        if (channel == getSaveState() && getResetKind() != 0) {
            launch(new FileTaskContinuation(getHolder(), null, getResetKind()));
        } else {
            channel.setValue(new PendingResult());
        }
    }

    public void launch(Function2 block) {
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null, block, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Button save = ((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        save.setOnClickListener(v -> {
            Storage server = buildServer();
            if (server != null) {
                launch(new ServerTaskContinuation(getHolder(), server, null, getSaveKind()));
            }
        });
    }

    // The form's server, or null when it has no host; a saved server keeps its id.
    public Storage buildServer() {
        String host = text(R.id.hostEdit);
        if (host.isEmpty()) {
            field(R.id.hostEdit).setError(getString(R.string.storage_edit_host_required));
            return null;
        }
        String port = text(R.id.portEdit);
        Storage server = getArgs().server;
        String name = text(R.id.nameEdit);
        return buildServer(server != null ? server.id : StorageSettings.newId(), name.isEmpty() ? null : name, host,
                port.isEmpty() ? getDefaultPort() : Integer.parseInt(port));
    }

    /**
     * Shows a run of a channel: connecting while it runs, the failure when it ends in one, when
     * given the success text on success. An end shown sets the channel back to pending.
     */
    public final void showState(ResultChannel channel, Object state, String successText) {
        TextView status = view.findViewById(R.id.statusText);
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!(state instanceof StartedResult));
        }
        if (state instanceof StartedResult) {
            status.setText(R.string.storage_edit_connecting);
        } else if (state instanceof FailureResult) {
            Exception error = ((FailureResult) state).error;
            status.setText(getString(R.string.storage_edit_failure, error.getMessage() != null ? error.getMessage()
                    : error.toString()));
            resetState(channel);
        } else if (state instanceof SuccessResult) {
            status.setText(successText);
            resetState(channel);
        }
    }
}
