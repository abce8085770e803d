/*
 * Builds the SFTP kind of the server form on top of EditServerFragment. bind hides the HTTPS and
 * domain fields, fills the rest for a saved server and wires the Test button, and buildServer
 * turns the fields into an SftpServer. Test and Save both launch a ServerTaskContinuation on one
 * SftpServerHolder, kind 2 for the test and kind 1 for the save. observeStates hands the whole
 * fragment to a coroutine rather than watching only the save state.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;


import kotlin.coroutines.Continuation;
import unnamed.ResultChannel;
import unnamed.ServerTaskContinuation;
import unnamed.SftpEditLoadCoroutineKt;
import unnamed.SftpServerHolder;
import unnamed.SftpServerRegistry;

/**
 * The SFTP server form: host, port, path, user, and a password or a private key; its connection
 * can be tested before it is saved.
 */
public final class EditSftpServerFragment extends EditServerFragment {
    public static final class Args extends EditServerFragment.Args {
        public Args(SftpServer server) {
            super(server);
        }

        @Override
        public EditServerFragment newFragment() {
            return new EditSftpServerFragment();
        }

        public static final Creator<Args> CREATOR = new Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // Reads back only the server, the one value the base Args writes; Storage's class
                // loader lets the parcel resolve the server's class.
                return new Args(source.readParcelable(Storage.class.getClassLoader()));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };
    }

    /**
     * The last server the Test button built, kept on the fragment that the load coroutine
     * receives.
     */
    public SftpServer testServer;

    // SftpEditLoadCoroutine's stages show the test and the save while the form is started.
    @Override
    public void observeStates() {
        launch((scope, continuation) -> SftpEditLoadCoroutineKt.loadBackground(this, (Continuation) continuation));
    }

    public SftpServerHolder getViewModel() {
        // ViewModelProvider returns the same holder for this fragment on every call, so this and
        // getHolder share one SftpServerHolder and its states.
        return new ViewModelProvider(this).get(SftpServerHolder.class);
    }

    @Override
    public int getTitle() {
        return R.string.storage_edit_sftp_title;
    }

    @Override
    public int getDefaultPort() {
        return SftpServer.DEFAULT_PORT;
    }

    @Override
    public void bind(Storage storage) {
        hide(R.id.httpsCheck, R.id.domainEdit);
        // The test lists the server's root, with the server in the registry until its end shows.
        view.findViewById(R.id.testButton).setOnClickListener(v -> {
            // Built exactly as for Save, so a blank host shows the field error and nothing is
            // tested.
            SftpServer server = (SftpServer) buildServer();
            if (server != null) {
                testServer = server;
                synchronized (SftpServerRegistry.servers) {
                    SftpServerRegistry.servers.add(server);
                }
                launch(new ServerTaskContinuation(getViewModel(), server.getPath(), null, (byte) 2));
            }
        });
        // Null after a restore, since the base passes the server only on first creation, so edits
        // restored by the fields are not overwritten.
        if (storage != null) {
            SftpServer server = (SftpServer) storage;
            field(R.id.hostEdit).setText(server.host);
            field(R.id.portEdit).setText(String.valueOf(server.port));
            field(R.id.pathEdit).setText(server.relativePath);
            field(R.id.usernameEdit).setText(server.username);
            field(R.id.passwordEdit).setText(server.password);
            field(R.id.privateKeyEdit).setText(server.privateKey);
        }
    }

    @Override
    public Storage buildServer(long id, String customName, String host, int port) {
        // A blank key becomes null, so the server logs in with the password. The password is not
        // trimmed, so its spaces count, and the path loses leading and trailing slashes: /docs/a/
        // is stored as docs/a.
        String privateKey = field(R.id.privateKeyEdit).getText().toString().trim();
        return new SftpServer(id, customName, host, port, text(R.id.usernameEdit),
                field(R.id.passwordEdit).getText().toString(), privateKey.isEmpty() ? null : privateKey,
                text(R.id.pathEdit).replaceAll("^/+|/+$", ""));
    }

    @Override
    public ViewModel getHolder() {
        return new ViewModelProvider(this).get(SftpServerHolder.class);
    }

    @Override
    public byte getSaveKind() {
        return 1;
    }

    @Override
    public ResultChannel getSaveState() {
        return getViewModel().saveState;
    }
}
