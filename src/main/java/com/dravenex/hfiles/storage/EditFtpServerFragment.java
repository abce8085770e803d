/*
 * Adapts the shared server editor to FTP: it hides the fields FTP does not use, fills the rest
 * from an existing FtpServer, and builds a new server from the form. Args carries the server being
 * edited through a Parcel and creates this fragment. Save and reset state come from an
 * FtpServerHolder view model.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;


import unnamed.FtpServerHolder;
import unnamed.ResultChannel;

/**
 * The FTP server form: host, port, path, user and password; no user logs in anonymously.
 */
public final class EditFtpServerFragment extends EditServerFragment {
    public static final class Args extends EditServerFragment.Args {
        public Args(FtpServer server) {
            super(server);
        }

        @Override
        public EditServerFragment newFragment() {
            return new EditFtpServerFragment();
        }

        public static final Creator<Args> CREATOR = new Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // The server is read back with Storage's class loader so that its concrete class
                // can be found.
                return new Args(source.readParcelable(Storage.class.getClassLoader()));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };
    }

    @Override
    public int getTitle() {
        return R.string.storage_edit_ftp_title;
    }

    @Override
    public int getDefaultPort() {
        return FtpServer.DEFAULT_PORT;
    }

    @Override
    public void bind(Storage storage) {
        // These fields are hidden on every bind, including for a new server.
        hide(R.id.httpsCheck, R.id.domainEdit, R.id.privateKeyEdit, R.id.testButton);
        // A null storage means a new server, so the form keeps its defaults.
        if (storage != null) {
            FtpServer server = (FtpServer) storage;
            field(R.id.hostEdit).setText(server.host);
            field(R.id.portEdit).setText(String.valueOf(server.port));
            field(R.id.pathEdit).setText(server.relativePath);
            field(R.id.usernameEdit).setText(server.username);
            field(R.id.passwordEdit).setText(server.password);
        }
    }

    @Override
    public Storage buildServer(long id, String customName, String host, int port) {
        // The password is read straight from its field, unlike the other texts. Leading and
        // trailing slashes are stripped from the path, so /pub/files// becomes pub/files.
        return new FtpServer(id, customName, host, port, text(R.id.usernameEdit),
                field(R.id.passwordEdit).getText().toString(), text(R.id.pathEdit).replaceAll("^/+|/+$", ""));
    }

    @Override
    public ViewModel getHolder() {
        // ViewModelProvider scoped to this fragment returns the same FtpServerHolder here and in
        // getSaveState.
        return new ViewModelProvider(this).get(FtpServerHolder.class);
    }

    @Override
    public byte getSaveKind() {
        return 0;
    }

    @Override
    public byte getResetKind() {
        return 1;
    }

    @Override
    public ResultChannel getSaveState() {
        return new ViewModelProvider(this).get(FtpServerHolder.class).serverState;
    }
}
