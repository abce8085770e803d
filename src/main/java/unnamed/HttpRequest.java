package unnamed;

import okhttp3.Request;

/** The request that a RequestBuilder (kind 6) describes. */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(RequestBuilder builder) {
        request = new Request.Builder().url(builder.url).method(builder.method, builder.body)
                .headers(builder.headers.build()).build();
    }
}
