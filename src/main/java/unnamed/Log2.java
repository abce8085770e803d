package unnamed;

public final class Log2 {
    private Log2() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    // Kotlin's error(): a failed state check.
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
