/*
 * An OkHttp request interceptor and challenge authenticator with two modes, fixed by the
 * constructor in kind. Mode 0 holds an access-token authentication and adds a bearer Authorization
 * header only to requests whose host matches the authority's host; it never answers a challenge.
 * Mode 1 finds the server configured for the authority and forwards both interception and
 * challenges to the strategy built from that server's authentication. It caches the authentication
 * together with its strategy, so the strategy is rebuilt only when the authentication changes.
 */
package unnamed;

import android.util.Log;

import com.dravenex.hfiles.provider.webdav.client.AccessTokenAuthentication;
import com.dravenex.hfiles.provider.webdav.client.Authentication;
import com.dravenex.hfiles.provider.webdav.client.Authority;
import com.dravenex.hfiles.storage.Storage;
import com.dravenex.hfiles.storage.WebDavServer;

import java.io.IOException;
import java.util.Iterator;

import kotlin.Pair;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AccessTokenInterceptor implements AuthenticationStrategy {
    public final byte kind;
    public final Authority authority;
    /**
     * In mode 0 this holds the AccessTokenAuthentication. In mode 1 it is null until the first
     * lookup, and then holds a Pair of the last Authentication and the strategy built from it.
     */
    public Object cache;

    /**
     * Mode 1 constructor. The delegate is resolved on each call through resolveDelegate().
     */
    public AccessTokenInterceptor(WebDavServerRegistry webDavRegistry, Authority authority) {
        this.kind = 1;
        this.authority = authority;
    }

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        byte kind = this.kind;
        switch (kind) {
            case 0:
            {
                final Request request = chain.request();
                final String host = request.url().host();
                // Both hosts pass through normalizeHost and are compared ignoring case. On a
                // mismatch a warning is logged and the request goes out unchanged, so the token is
                // attached only for the authority's own host.
                final Object authorityHost = UrlUtils.normalizeHost(this.authority.host);

                final Response response;
                if (!StringUtils3.equalsIgnoreCase(UrlUtils.normalizeHost(host), (String) authorityHost)) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Not authenticating against ");
                    sb.append(host);
                    sb.append(" because it doesn't belong to ");
                    sb.append((String) authorityHost);
                    Log.w("AccessTokenAuthentication", sb.toString());
                    response = chain.proceed(request);
                } else {
                    final Request.Builder requestBuilder = request.newBuilder();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("Bearer ");
                    sb2.append(((AccessTokenAuthentication)this.cache).accessToken);
                    // header() replaces any Authorization header the request already carried
                    // rather than adding a second one.
                    requestBuilder.header("Authorization", sb2.toString());
                    response = chain.proceed(requestBuilder.build());
                }
                return response;
            }
            default:
                return this.resolveDelegate().intercept(chain);
        }
    }

    /**
     * Looks for a WebDavServer whose authority equals this one: first in the registry's servers,
     * then among the configured storages. It takes that server's authentication. If the
     * authentication equals the cached one, the cached strategy is returned. Otherwise a new
     * strategy is created and cached together with it. If no server or authentication is found, it
     * calls Diagnostics.fail and returns null.
     */
    public AuthenticationStrategy resolveDelegate() {
        final Authority authority = this.authority;
        WebDavServer webDavServer;
        Object next;
        final Iterable servers = WebDavServerRegistry.servers;
        // Iterating while holding the list's own lock keeps other code that locks the same list
        // from changing it mid-scan.
        synchronized (servers) {
            final Iterator iterator = servers.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    next = iterator.next();
                    if (FileUtils.areEqual(((WebDavServer) next).authority, authority)) {
                        break;
                    }
                    continue;
                } else {
                    next = null;
                    break;
                }
            }
        }
        final WebDavServer webDavServer2 = (WebDavServer) next;

        if (webDavServer2 == null) {
            // Fallback search: only storages that are WebDavServer instances are compared by
            // authority.
            final Iterator iterator2 = ((Iterable) FloatUtils.getValue(StorageSettings.storages)).iterator();
            while (true) {
                if (iterator2.hasNext()) {
                    next = iterator2.next();
                    final Storage storage = (Storage) next;
                    if (storage instanceof WebDavServer && FileUtils.areEqual(((WebDavServer)storage).authority, authority)) {
                        break;
                    }
                    continue;
                } else {
                    next = null;
                    break;
                }
            }
            webDavServer = (WebDavServer) next;
        } else {
            webDavServer = webDavServer2;
        }
        Authentication authentication;
        if (webDavServer != null) {
            authentication = webDavServer.authentication;
        } else {
            authentication = null;
        }

        if (authentication != null) {
            final Pair scanResult = (Pair) this.cache;
            if (scanResult != null) {
                final Authentication cachedAuthentication = (Authentication) scanResult.getFirst();
                final AuthenticationStrategy cachedStrategy = (AuthenticationStrategy) scanResult.getSecond();
                // The cache is matched by equality, not identity, so an equal but newly built
                // authentication reuses the existing strategy.
                if (FileUtils.areEqual(cachedAuthentication, authentication)) {
                    return cachedStrategy;
                }
            }
            final AuthenticationStrategy strategy = authentication.createAuthenticator(this.authority);
            this.cache = new Pair(authentication, strategy);
            return strategy;
        } else {
            Diagnostics.fail("No authentication found for ", this.authority);
            return null;
        }
    }

    @Override
    public final Request authenticate(final Route route, final Response response) throws IOException {
        final byte kind = this.kind;
        switch (kind) {
            case 0:
                // Returning null tells OkHttp not to retry, so the challenge response is delivered
                // as it is.
                return null;
            default:
                return this.resolveDelegate().authenticate(route, response);
        }
    }

    /**
     * Mode 0 constructor. The token authentication is stored in cache and read on every
     * intercepted request.
     */
    public AccessTokenInterceptor(final Authority authority, final AccessTokenAuthentication tokenAuthentication) {
        this.kind = 0;
        this.authority = authority;
        this.cache = tokenAuthentication;
    }
}
