package unnamed;

/**
 * Kotlin's duration encoding: a value in milliseconds is stored shifted left by one with the low
 * bit set, a value in nanoseconds with the low bit clear.
 */
public final class Duration {
    private Duration() {
    }

    public static long encodeMillis(long millis) {
        return (millis << 1) + 1;
    }
}
