/*
 * Runs one prepared request synchronously: execute hands the wrapped OkHttp Request to the
 * client's newCall and blocks until a Response arrives or an IOException is thrown.
 */
package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/** One call of a request through a client. */
public final class HttpCall {
    public final OkHttpClient client;
    public final HttpRequest request;

    public HttpCall(OkHttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        return client.newCall(request.request).execute();
    }
}
