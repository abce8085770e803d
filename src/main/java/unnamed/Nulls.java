package unnamed;

/**
 * Kotlin's null failures, for Java callers.
 */
public final class Nulls {
    private Nulls() {
    }

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }
}
