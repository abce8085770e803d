package unnamed;

/**
 * Throws the exceptions that checks in the app's code end with.
 */
public final class Errors {
    private Errors() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    // A when over an enum met a value it has no branch for.
    public static void throwNoWhenBranch(Object value) {
        throw new kotlin.NoWhenBranchMatchedException(String.valueOf(value));
    }
}
