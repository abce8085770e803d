/*
 * Turns a stored password into Basic credentials for an authority's user and answers server
 * challenges with them. The interceptor forwards each request untouched, so credentials are added
 * only in authenticate, which OkHttp calls after a 401. The object is parceled under the tag
 * password.
 */
package com.dravenex.hfiles.provider.webdav.client;

import android.os.Parcel;

import java.util.Objects;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import unnamed.AuthenticationStrategy;

/**
 * The user's password, sent as Basic credentials when the server asks for them.
 */
public final class PasswordAuthentication extends Authentication {
    public final String password;

    public PasswordAuthentication(String password) {
        this.password = password;
    }

    @Override
    public AuthenticationStrategy createAuthenticator(Authority authority) {
        // A null username or password is encoded as an empty string, so a header is always built.
        String credentials = Credentials.basic(authority.username != null ? authority.username : "",
                password != null ? password : "");
        return new AuthenticationStrategy() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                return chain.proceed(chain.request());
            }

            // A challenge to credentials already sent is a wrong password: it is not answered again.
            @Override
            public Request authenticate(Route route, Response response) {
                // Returning null makes OkHttp stop and hand back the 401 response instead of
                // retrying.
                if (credentials.equals(response.request().header("Authorization"))) {
                    return null;
                }
                return response.request().newBuilder().header("Authorization", credentials).build();
            }
        };
    }

    @Override
    public void write(Parcel dest) {
        dest.writeString("password");
        dest.writeString(password);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash depend only on the password.
        return other instanceof PasswordAuthentication
                && Objects.equals(password, ((PasswordAuthentication) other).password);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(password);
    }
}
