package unnamed;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** A GET of a URL through an HTTP client. */
public final class HttpFetcher {
    public final HttpUrl url;
    public final OkHttpClient client;

    public HttpFetcher(HttpUrl url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }
}
