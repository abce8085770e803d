package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs a request on an OkHttp client.
 */
public final class CallTask {
    public final OkHttpClient client;
    public final FileItem request;

    public CallTask(OkHttpClient client, FileItem request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        return client.newCall(request.request).execute();
    }
}
