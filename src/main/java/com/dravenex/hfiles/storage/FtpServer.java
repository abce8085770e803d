/*
 * Holds one FTP server's settings in immutable fields and derives from them the ftp scheme, a
 * user@host[:port] authority and, without a custom name, a display name equal to that authority.
 * After the header Storage writes, the fields go into a parcel in the order Storage.CREATOR reads
 * back for the ftp kind.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import java.util.Objects;

/**
 * An FTP server; an empty username logs in anonymously.
 */
public final class FtpServer extends Storage {
    public static final int DEFAULT_PORT = 21;

    public final String host;
    public final int port;
    public final String username;
    public final String password;
    public final String relativePath;

    public FtpServer(long id, String customName, String host, int port, String username, String password,
            String relativePath) {
        super(id, customName);
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.relativePath = relativePath;
    }

    @Override
    public String getScheme() {
        return "ftp";
    }

    @Override
    public String getAuthority() {
        // Port 21 is left out: user bob, host h and port 21 give bob@h; port 2121 gives
        // bob@h:2121.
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
        writeHeader(dest, "ftp");
        // Each field follows in the constructor's order; moving one breaks the ftp branch of
        // Storage.CREATOR.
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(relativePath);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FtpServer)) {
            return false;
        }
        FtpServer server = (FtpServer) other;
        // The host is compared with equals, so it must not be null; the name and password count
        // toward equality.
        return id == server.id && Objects.equals(customName, server.customName) && host.equals(server.host)
                && port == server.port && Objects.equals(username, server.username)
                && Objects.equals(password, server.password) && Objects.equals(relativePath, server.relativePath);
    }

    @Override
    public int hashCode() {
        // Hashes fewer fields than equals compares, so equal servers still hash alike.
        return Objects.hash(id, host, port, username, relativePath);
    }
}
