/*
 * Holds one SMB server's settings in immutable fields and derives from them the smb scheme and an
 * authority with the domain in front of the user. Without a custom name, its display name is the
 * host and path rather than the authority. After the header Storage writes, the fields go into a
 * parcel in the order Storage.CREATOR reads back for the smb kind.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import java.util.Objects;

/**
 * An SMB server; the relative path starts with the share's name.
 */
public final class SmbServer extends Storage {
    public static final int DEFAULT_PORT = 445;

    public final String host;
    public final int port;
    public final String username;
    public final String domain;
    public final String password;
    public final String relativePath;

    public SmbServer(long id, String customName, String host, int port, String username, String domain,
            String password, String relativePath) {
        super(id, customName);
        this.host = host;
        this.port = port;
        this.username = username;
        this.domain = domain;
        this.password = password;
        this.relativePath = relativePath;
    }

    @Override
    public String getScheme() {
        return "smb";
    }

    // The domain goes before the user, as in smb URLs: domain;user@host.
    @Override
    public String getAuthority() {
        // A domain with an empty user still adds the semicolon: WORK and an empty user give
        // WORK;@host.
        String user = domain == null || domain.isEmpty() ? username : domain + ';' + username;
        // Port 445 is left out: WORK, bob, host nas and port 445 give WORK;bob@nas.
        return authorityOf(user, host, port, DEFAULT_PORT);
    }

    @Override
    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public String getDefaultName() {
        // Host nas with path share/dir gives nas/share/dir; an empty path gives nas alone.
        return relativePath.isEmpty() ? host : host + '/' + relativePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeHeader(dest, "smb");
        // Each field follows in the constructor's order, the user before the domain; moving one
        // breaks the smb branch of Storage.CREATOR.
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(username);
        dest.writeString(domain);
        dest.writeString(password);
        dest.writeString(relativePath);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SmbServer)) {
            return false;
        }
        SmbServer server = (SmbServer) other;
        // The host is compared with equals, so it must not be null; the domain and password count
        // toward equality.
        return id == server.id && Objects.equals(customName, server.customName) && host.equals(server.host)
                && port == server.port && Objects.equals(username, server.username)
                && Objects.equals(domain, server.domain) && Objects.equals(password, server.password)
                && Objects.equals(relativePath, server.relativePath);
    }

    @Override
    public int hashCode() {
        // Hashes fewer fields than equals compares, so equal servers still hash alike.
        return Objects.hash(id, host, port, username, relativePath);
    }
}
