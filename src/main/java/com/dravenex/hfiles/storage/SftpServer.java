/*
 * Holds one SFTP server's settings in immutable fields and derives from them the sftp scheme, a
 * user@host[:port] authority and, without a custom name, a display name equal to that authority.
 * After the header Storage writes, the fields go into a parcel in the order Storage.CREATOR reads
 * back for the sftp kind.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import java.util.Objects;

/**
 * An SFTP server, logged in to with a password or, when privateKey is set, with that key (and the
 * password as its passphrase).
 */
public final class SftpServer extends Storage {
    public static final int DEFAULT_PORT = 22;

    public final String host;
    public final int port;
    public final String username;
    public final String password;
    /**
     * Null when the form's key field was blank.
     */
    public final String privateKey;
    public final String relativePath;

    public SftpServer(long id, String customName, String host, int port, String username, String password,
            String privateKey, String relativePath) {
        super(id, customName);
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.privateKey = privateKey;
        this.relativePath = relativePath;
    }

    @Override
    public String getScheme() {
        return "sftp";
    }

    @Override
    public String getAuthority() {
        // Port 22 is left out: user bob, host h and port 22 give bob@h; port 2222 gives
        // bob@h:2222.
        return authorityOf(username, host, port, DEFAULT_PORT);
    }

    @Override
    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public String getDefaultName() {
        return getAuthority();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeHeader(dest, "sftp");
        // Each field follows in the constructor's order; moving one breaks the sftp branch of
        // Storage.CREATOR.
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(privateKey);
        dest.writeString(relativePath);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SftpServer)) {
            return false;
        }
        SftpServer server = (SftpServer) other;
        // The host is compared with equals, so it must not be null; the password and key count
        // toward equality.
        return id == server.id && Objects.equals(customName, server.customName) && host.equals(server.host)
                && port == server.port && Objects.equals(username, server.username)
                && Objects.equals(password, server.password) && Objects.equals(privateKey, server.privateKey)
                && Objects.equals(relativePath, server.relativePath);
    }

    @Override
    public int hashCode() {
        // Hashes fewer fields than equals compares, so equal servers still hash alike, while
        // servers that differ only in name, password or key share a hash.
        return Objects.hash(id, host, port, username, relativePath);
    }
}
