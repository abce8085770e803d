package unnamed;

import android.util.Log;

public final class Log2 {
    // The role that a merged instance plays; the static helpers need none.
    public final byte kind;

    private Log2() {
        this.kind = 0;
    }

    public Log2(byte kind) {
        this.kind = kind;
    }

    // A read past the end of a stream.
    public static void endOfStream() throws java.io.EOFException {
        throw new java.io.EOFException();
    }

    // A value that the code has no case for.
    public static void unexpected(Object value) {
        Log.w("HFiles", "Unexpected " + value);
    }

    public static void warn(String message) {
        Log.w("HFiles", message);
    }

    public static void w(String message) {
        Log.w("HFiles", message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    // Kotlin's error(): a failed state check.
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    // The outlined throws of the crypto code: an argument that fails a check.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    // A state or input that the code cannot go on with.
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void logUnknown(Object value) {
        android.util.Log.w("HFiles", "Unknown value " + value);
    }
}
