/*
 * Throws Bouncy Castle's OutputLengthException with the given message and never returns normally.
 */
package unnamed;

import org.bouncycastle.crypto.OutputLengthException;

public final class w23 {
    private w23() {
    }

    public static void f(String message) {
        throw new OutputLengthException(message);
    }
}
