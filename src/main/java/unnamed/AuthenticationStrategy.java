package unnamed;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

/**
 * How a WebDAV client authenticates: it sees each request, and answers the server's challenges.
 */
public interface AuthenticationStrategy extends Interceptor, Authenticator {
}
