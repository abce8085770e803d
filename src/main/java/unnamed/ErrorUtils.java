package unnamed;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    // A key or value of the wrong length for its parameter set.
    public static void recordFailure(TraceContext trace, Throwable failure) {
        synchronized (trace.failures) {
            trace.failures.add(failure);
        }
    }

    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    public static void throwLengthMismatch(int expected, int actual, String name, String message) {
        throw new IllegalArgumentException(message + name + ": expected " + expected + ", got " + actual);
    }
}
