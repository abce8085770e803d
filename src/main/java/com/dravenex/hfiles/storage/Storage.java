/*
 * Base of the saved servers: each subclass supplies a scheme, an authority and a relative path,
 * and getPath joins them into a URI and turns that into a file path. getName prefers the custom
 * name over the subclass's default. Parceling is split between writeHeader, which every subclass
 * calls first, and the one CREATOR, which reads that header and picks the subclass by its kind
 * string.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URI;
import java.net.URISyntaxException;

import unnamed.CoreHelpers;
import unnamed.FileItem2;

/**
 * A place the user saved: here the remote servers, each reached through the provider of its
 * scheme, with the path's authority naming the server.
 */
public abstract class Storage implements Parcelable {
    /**
     * Matched by equals in each subclass; the edit forms keep it for a saved server and take a new
     * one from StorageSettings for a new server.
     */
    public final long id;
    public final String customName;

    protected Storage(long id, String customName) {
        this.id = id;
        this.customName = customName;
    }

    public abstract String getScheme();

    // The path's authority, by which the provider finds the server and its credentials.
    public abstract String getAuthority();

    public abstract String getRelativePath();

    public abstract String getDefaultName();

    public String getName() {
        // An empty custom name counts as none, like null.
        return customName != null && !customName.isEmpty() ? customName : getDefaultName();
    }

    public FileItem2 getPath() {
        try {
            return CoreHelpers.pathFromUri(new URI(getScheme(), getAuthority(), "/" + getRelativePath(), null, null));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // user@host, with the port only when it is not the scheme's default.
    public static String authorityOf(String username, String host, int port, int defaultPort) {
        // Host h with port 8080 and default 80 gives h:8080; a null or empty user leaves out the @
        // part.
        String hostPort = port == defaultPort ? host : host + ':' + port;
        return username == null || username.isEmpty() ? hostPort : username + '@' + hostPort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Storage> CREATOR = new Creator<Storage>() {
        @Override
        public Storage createFromParcel(Parcel source) {
            // Reads the header in writeHeader's order: kind, id, then custom name.
            String kind = source.readString();
            long id = source.readLong();
            String customName = source.readString();
            switch (kind) {
                case "ftp":
                    // Java evaluates the arguments left to right, so the parcel is read in the
                    // constructor's order, which each writeToParcel must match.
                    return new FtpServer(id, customName, source.readString(), source.readInt(), source.readString(),
                            source.readString(), source.readString());
                case "sftp":
                    return new SftpServer(id, customName, source.readString(), source.readInt(), source.readString(),
                            source.readString(), source.readString(), source.readString());
                case "smb":
                    return new SmbServer(id, customName, source.readString(), source.readInt(), source.readString(),
                            source.readString(), source.readString(), source.readString());
                // Every kind but ftp, sftp and smb is read as a WebDAV server.
                default:
                    return new WebDavServer(id, customName, source.readInt() != 0,
                            new com.dravenex.hfiles.provider.webdav.client.Authority(source.readString(),
                                    source.readInt(), source.readString()),
                            com.dravenex.hfiles.provider.webdav.client.Authentication.read(source),
                            source.readString());
            }
        }

        @Override
        public Storage[] newArray(int size) {
            return new Storage[size];
        }
    };

    /**
     * Must be the first write in every subclass's writeToParcel, as CREATOR reads these three
     * values before the fields of the kind.
     */
    protected final void writeHeader(Parcel dest, String kind) {
        dest.writeString(kind);
        dest.writeLong(id);
        dest.writeString(customName);
    }
}
