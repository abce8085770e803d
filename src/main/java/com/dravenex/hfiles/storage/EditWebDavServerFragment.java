/*
 * Builds the WebDAV kind of the server form on top of EditServerFragment. bind hides the domain,
 * private key and Test controls and fills the HTTPS box, host, port, path, user and password of a
 * saved server. buildServer turns the fields into a WebDavServer whose authentication is always a
 * PasswordAuthentication. Save launches kind 4 on the WebDavServerHolder, and a shown end is reset
 * through kind 3.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.provider.webdav.client.Authority;
import com.dravenex.hfiles.provider.webdav.client.PasswordAuthentication;


import unnamed.ResultChannel;
import unnamed.WebDavServerHolder;

/**
 * The WebDAV server form: HTTPS or not, host, port, path, user and password.
 */
public final class EditWebDavServerFragment extends EditServerFragment {
    public static final class Args extends EditServerFragment.Args {
        public Args(WebDavServer server) {
            super(server);
        }

        @Override
        public EditServerFragment newFragment() {
            return new EditWebDavServerFragment();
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

    @Override
    public int getTitle() {
        return R.string.storage_edit_webdav_title;
    }

    // Without a port, the scheme's own.
    @Override
    public int getDefaultPort() {
        // Read when Save is pressed, so with the port left blank a checked box gives 443 and an
        // unchecked one 80.
        return ((CheckBox) view.findViewById(R.id.httpsCheck)).isChecked() ? 443 : 80;
    }

    @Override
    public void bind(Storage storage) {
        // Only a saved server is filled; a new one keeps the layout's defaults.
        hide(R.id.domainEdit, R.id.privateKeyEdit, R.id.testButton);
        if (storage != null) {
            WebDavServer server = (WebDavServer) storage;
            ((CheckBox) view.findViewById(R.id.httpsCheck)).setChecked(server.https);
            field(R.id.hostEdit).setText(server.authority.host);
            field(R.id.portEdit).setText(String.valueOf(server.authority.port));
            field(R.id.pathEdit).setText(server.relativePath);
            field(R.id.usernameEdit).setText(server.authority.username);
            // Any other authentication leaves the password field blank.
            if (server.authentication instanceof PasswordAuthentication) {
                field(R.id.passwordEdit).setText(((PasswordAuthentication) server.authentication).password);
            }
        }
    }

    @Override
    public Storage buildServer(long id, String customName, String host, int port) {
        // Always builds a PasswordAuthentication, even from a blank password, so saving a server
        // with another kind of authentication turns it into a password one.
        return new WebDavServer(id, customName, ((CheckBox) view.findViewById(R.id.httpsCheck)).isChecked(),
                new Authority(host, port, text(R.id.usernameEdit)),
                new PasswordAuthentication(field(R.id.passwordEdit).getText().toString()),
                text(R.id.pathEdit).replaceAll("^/+|/+$", ""));
    }

    @Override
    public ViewModel getHolder() {
        return new ViewModelProvider(this).get(WebDavServerHolder.class);
    }

    @Override
    public byte getSaveKind() {
        return 4;
    }

    @Override
    public byte getResetKind() {
        // Makes the base resetState launch a FileTaskContinuation with kind 3 instead of setting
        // the save state to pending.
        return 3;
    }

    @Override
    public ResultChannel getSaveState() {
        // Same holder as getHolder, since both ask this fragment's ViewModelProvider.
        return new ViewModelProvider(this).get(WebDavServerHolder.class).serverState;
    }
}
