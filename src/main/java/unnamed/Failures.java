/*
 * Static throw helpers, each of which always throws and never returns normally. The method used
 * picks the exception type: IllegalArgumentException, UnsupportedOperationException,
 * IllegalStateException, or IOException.
 */
package unnamed;

import java.io.IOException;

public final class Failures {
    // A failed requirement on an argument.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWith(Object message) {
        // String.valueOf turns a null message into the text null instead of failing.
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String prefix, Object first, String infix, Object second) {
        // The four parts are joined in order: prefix "x", first 1, infix "y", second 2 gives
        // "x1y2".
        throw new IllegalStateException(prefix + first + infix + second);
    }

    // A stream's content that can't be read.
    public static void failWith(String message, Object value) throws IOException {
        throw new IOException(message + value);
    }
}
