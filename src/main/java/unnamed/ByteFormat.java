package unnamed;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Hears when a text appearance's font has loaded or failed to.
 */
public abstract class ByteFormat extends TextAppearanceFontCallback {
    public ByteFormat(int unused) {
    }

    public abstract void onFontRequestFailed(int reason);

    @Override
    public void onFontRetrievalFailed(int reason) {
        onFontRequestFailed(reason);
    }

    // Closes a stream after a failure, keeping a failure to close as suppressed.
    public static void closeAndAddSuppressed(java.io.Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable t) {
            Invoker.addSuppressed(cause, t);
        }
    }

    public static byte[] readBytes(java.io.InputStream inputStream) throws java.io.IOException {
        return inputStream.readAllBytes();
    }
}
