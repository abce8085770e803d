package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Kotlin's error(): a state that must not happen; and the failures of the copied crypto code.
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

    public static void throwInvalidCipherText(String message) throws InvalidCipherTextException {
        throw new InvalidCipherTextException(message);
    }

    /**
     * Loads this class; shrunk code calls it where this class's initialisation had to come first.
     * There is nothing here to set up.
     */
    public static void initialize() {
    }
}
