/*
 * Builds the SMB kind of the server form on top of EditServerFragment, for a saved server or a
 * host found on the network. bind hides the HTTPS, private key and Test controls and fills the
 * fields, and buildServer turns them into an SmbServer. Save launches kind 3 on the
 * SmbServerHolder, and a shown end is reset through kind 2 rather than by setting the channel to
 * pending. observeStates hands the fragment to SmbServerEditTask.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;


import kotlin.coroutines.Continuation;
import unnamed.ResultChannel;
import unnamed.SmbServerEditTask;
import unnamed.SmbServerHolder;

/**
 * The SMB server form: host, port, share and path, domain, user and password.
 */
public final class EditSmbServerFragment extends EditServerFragment {
    /**
     * A saved server, or a host found on the network for a new one. Bit 0 of defaults leaves the
     * server out.
     */
    public static final class Args extends EditServerFragment.Args {
        /**
         * A host to prefill for a new server, or null.
         */
        public final String host;

        public Args(SmbServer server, String host, int defaults) {
            // defaults 1 or 3 drop the server and so give a new one; 0 or 2 keep it.
            super((defaults & 1) != 0 ? null : server);
            this.host = host;
        }

        @Override
        public EditServerFragment newFragment() {
            return new EditSmbServerFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The server goes first and the host after it, the order the creator reads them in.
            super.writeToParcel(dest, flags);
            dest.writeString(host);
        }

        public static final Creator<Args> CREATOR = new Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // Passes defaults 0, so the server read back is kept as it is; one dropped before
                // writing comes back as null.
                return new Args(source.readParcelable(Storage.class.getClassLoader()), source.readString(), 0);
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };
    }

    public SmbServerHolder getServerHolder() {
        // The same SmbServerHolder instance that getHolder returns, as both ask this fragment's
        // ViewModelProvider.
        return new ViewModelProvider(this).get(SmbServerHolder.class);
    }

    // SmbServerEditTask shows the save state while the form is started.
    @Override
    public void observeStates() {
        launch((scope, continuation) -> new SmbServerEditTask(this).invoke((Continuation) continuation));
    }

    @Override
    public int getTitle() {
        return R.string.storage_edit_smb_title;
    }

    @Override
    public int getDefaultPort() {
        return SmbServer.DEFAULT_PORT;
    }

    @Override
    public void bind(Storage storage) {
        hide(R.id.httpsCheck, R.id.privateKeyEdit, R.id.testButton);
        String host = ((Args) getArgs()).host;
        // The found host fills the field first; a saved server's host then replaces it.
        if (host != null) {
            field(R.id.hostEdit).setText(host);
        }
        if (storage != null) {
            SmbServer server = (SmbServer) storage;
            field(R.id.hostEdit).setText(server.host);
            field(R.id.portEdit).setText(String.valueOf(server.port));
            field(R.id.pathEdit).setText(server.relativePath);
            field(R.id.domainEdit).setText(server.domain);
            field(R.id.usernameEdit).setText(server.username);
            field(R.id.passwordEdit).setText(server.password);
        }
    }

    @Override
    public Storage buildServer(long id, String customName, String host, int port) {
        // The domain and user are trimmed, the password is not, and the path loses leading and
        // trailing slashes, so /share/dir/ becomes share/dir.
        return new SmbServer(id, customName, host, port, text(R.id.usernameEdit), text(R.id.domainEdit),
                field(R.id.passwordEdit).getText().toString(), text(R.id.pathEdit).replaceAll("^/+|/+$", ""));
    }

    @Override
    public ViewModel getHolder() {
        return new ViewModelProvider(this).get(SmbServerHolder.class);
    }

    @Override
    public byte getSaveKind() {
        return 3;
    }

    @Override
    public byte getResetKind() {
        // Makes the base resetState launch a FileTaskContinuation with kind 2 on the holder
        // instead of setting the save state to pending.
        return 2;
    }

    @Override
    public ResultChannel getSaveState() {
        return getServerHolder().serverState;
    }
}
