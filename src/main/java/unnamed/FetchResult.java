package unnamed;

import java.util.List;

import okhttp3.Response;

/** One fetch's response and the entries read from it. */
public final class FetchResult {
    public final Response response;
    public final List entries;

    public FetchResult(Response response, List entries) {
        this.response = response;
        this.entries = entries;
    }
}
