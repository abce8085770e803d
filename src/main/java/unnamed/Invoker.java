package unnamed;

/**
 * Kotlin's exception helpers.
 */
public final class Invoker {
    private Invoker() {
    }

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed) {
            throwable.addSuppressed(suppressed);
        }
    }
}
