package unnamed;

import java.io.Closeable;

import okhttp3.internal.Util;

/**
 * OkHttp's quiet close, for the Kotlin callers that can't name its file class.
 */
public final class Http2Util {
    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
