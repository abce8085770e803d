/*
 * Base class for the ways a WebDAV login is proved. Each kind builds a request authenticator for
 * an authority and writes itself to a Parcel as a kind tag followed by its secret.
 */
package com.dravenex.hfiles.provider.webdav.client;

import android.os.Parcel;

import unnamed.AuthenticationStrategy;

/**
 * How requests to a WebDAV server prove who sends them.
 */
public abstract class Authentication {
    public abstract AuthenticationStrategy createAuthenticator(Authority authority);

    public abstract void write(Parcel dest);

    /**
     * Reads the two strings in the order write puts them; any tag other than token, null included,
     * yields a PasswordAuthentication.
     */
    public static Authentication read(Parcel source) {
        String kind = source.readString();
        String secret = source.readString();
        return "token".equals(kind) ? new AccessTokenAuthentication(secret) : new PasswordAuthentication(secret);
    }
}
