package unnamed;

import okhttp3.CacheControl;

/**
 * The cache directives of an HTTP request's headers, as OkHttp reads them; DEFAULT has none.
 */
public final class CacheDirectives {
    public static final CacheDirectives DEFAULT = new CacheDirectives(new CacheControl.Builder().build());
    public final CacheControl cacheControl;

    public CacheDirectives(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }
}
