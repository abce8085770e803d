package unnamed;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    // A failure to close is dropped; an unchecked one still goes through.
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
