package unnamed;

import okhttp3.internal.HostnamesKt;

/**
 * Host names as OkHttp compares them: lower case, IDN in ASCII, IP addresses in canonical form.
 */
public final class UrlUtils {
    public static String normalizeHost(String host) {
        return HostnamesKt.toCanonicalHost(host);
    }
}
