/*
 * Describes one WebDAV storage location: whether it uses https, its host, port and user name, how
 * it authenticates, and a path on the server. The Storage methods derive the URI scheme, authority
 * and default display name from these fields, and writeToParcel flattens them after a common
 * header.
 */
package com.dravenex.hfiles.storage;

import android.os.Parcel;

import com.dravenex.hfiles.provider.webdav.client.Authentication;
import com.dravenex.hfiles.provider.webdav.client.Authority;

import java.util.Objects;

/**
 * A WebDAV server over http (scheme dav) or https (davs); its requests carry the authentication.
 */
public final class WebDavServer extends Storage {
    public final boolean https;
    public final Authority authority;
    public final Authentication authentication;
    public final String relativePath;

    public WebDavServer(long id, String customName, boolean https, Authority authority,
            Authentication authentication, String relativePath) {
        super(id, customName);
        this.https = https;
        this.authority = authority;
        this.authentication = authentication;
        this.relativePath = relativePath;
    }

    @Override
    public String getScheme() {
        // Only the https flag picks the scheme; the port lives in the authority, so a non-default
        // port leaves the scheme unchanged.
        return https ? "davs" : "dav";
    }

    @Override
    public String getAuthority() {
        return authority.toString();
    }

    @Override
    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public String getDefaultName() {
        return authority.host;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header tag is "dav" for both http and https, so the https flag that follows is what
        // tells them apart. Fields go out in a fixed order: https, host, port, user name,
        // authentication, path. Whatever reads this parcel must read them in that same order.
        writeHeader(dest, "dav");
        dest.writeInt(https ? 1 : 0);
        dest.writeString(authority.host);
        dest.writeInt(authority.port);
        dest.writeString(authority.username);
        authentication.write(dest);
        dest.writeString(relativePath);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WebDavServer)) {
            return false;
        }
        WebDavServer server = (WebDavServer) other;
        return id == server.id && Objects.equals(customName, server.customName) && https == server.https
                && authority.equals(server.authority) && authentication.equals(server.authentication)
                && Objects.equals(relativePath, server.relativePath);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of what equals compares, so equal servers always share a hash, while
        // servers that differ only in name, scheme or authentication may collide.
        return Objects.hash(id, authority, relativePath);
    }
}
