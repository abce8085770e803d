package com.dravenex.hfiles.storage;

import android.os.Parcel;

import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;

import java.util.Collection;

import unnamed.ResultChannel;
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
                return new Args(source.readParcelable(Storage.class.getClassLoader()));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };
    }

    public SftpServerHolder getViewModel() {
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
        ResultChannel testState = getViewModel().connectionTestState;
        view.findViewById(R.id.testButton).setOnClickListener(v -> {
            Storage server = buildServer();
            if (server != null) {
                testState.connect(server, SftpServerRegistry.servers);
            }
        });
        testState.observe(this, state -> showState(testState, state, getString(R.string.storage_edit_test_success)));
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
        String privateKey = field(R.id.privateKeyEdit).getText().toString().trim();
        return new SftpServer(id, customName, host, port, text(R.id.usernameEdit),
                field(R.id.passwordEdit).getText().toString(), privateKey.isEmpty() ? null : privateKey,
                text(R.id.pathEdit).replaceAll("^/+|/+$", ""));
    }

    @Override
    public ResultChannel getSaveState() {
        return getViewModel().saveState;
    }

    @Override
    public Collection getRegistryServers() {
        return SftpServerRegistry.servers;
    }
}
