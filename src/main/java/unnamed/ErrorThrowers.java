package unnamed;

public final class ErrorThrowers {
    public static void throwWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    // A copy asked for a negative length.
    public static void throwNegativeSize() {
        throw new NegativeArraySizeException();
    }
}
