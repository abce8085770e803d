package unnamed;

import okhttp3.Headers;

/**
 * Turns an HTTP request's headers into a builder and back.
 */
public final class HeaderBuilders {
    private HeaderBuilders() {
    }

    public static Headers.Builder newBuilder(Headers headers) {
        return headers.newBuilder();
    }

    public static Headers build(Headers.Builder builder) {
        return builder.build();
    }
}
