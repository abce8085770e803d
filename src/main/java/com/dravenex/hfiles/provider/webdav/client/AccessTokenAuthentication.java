/*
 * Holds a bearer token and hands it, together with the server's authority, to an
 * AccessTokenInterceptor. It is parceled under the tag token, which Authentication.read maps back
 * to this class.
 */
package com.dravenex.hfiles.provider.webdav.client;

import android.os.Parcel;

import java.util.Objects;

import unnamed.AccessTokenInterceptor;
import unnamed.AuthenticationStrategy;

/**
 * A bearer token, sent only to the server's own host.
 */
public final class AccessTokenAuthentication extends Authentication {
    public final String accessToken;

    public AccessTokenAuthentication(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public AuthenticationStrategy createAuthenticator(Authority authority) {
        return new AccessTokenInterceptor(authority, this);
    }

    @Override
    public void write(Parcel dest) {
        dest.writeString("token");
        dest.writeString(accessToken);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash depend only on the token, null included.
        return other instanceof AccessTokenAuthentication
                && Objects.equals(accessToken, ((AccessTokenAuthentication) other).accessToken);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(accessToken);
    }
}
