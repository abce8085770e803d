package unnamed;

/**
 * Kotlin's error(): a state that must not happen.
 */
public final class Diagnostics {
    public static void fail(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    public static void failWith(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
