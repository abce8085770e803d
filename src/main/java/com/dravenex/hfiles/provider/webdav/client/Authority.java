/*
 * Value type for a host, port and optional username, compared field by field and printed in
 * user@host:port form.
 */
package com.dravenex.hfiles.provider.webdav.client;

import java.util.Objects;

/**
 * The server a WebDAV path is on, and the user it logs in as.
 */
public final class Authority {
    public final String host;
    public final int port;
    public final String username;

    public Authority(String host, int port, String username) {
        this.host = host;
        this.port = port;
        this.username = username;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Authority)) {
            return false;
        }
        Authority authority = (Authority) other;
        // host is compared with equals, so it must not be null; username may be null.
        return host.equals(authority.host) && port == authority.port && Objects.equals(username, authority.username);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port, username);
    }

    @Override
    public String toString() {
        String hostPort = host + ':' + port;
        // A null or empty username prints just host:port, for example h:21.
        return username == null || username.isEmpty() ? hostPort : username + '@' + hostPort;
    }
}
