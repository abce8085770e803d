/*
 * Throws Bouncy Castle's DataLengthException with the given message and never returns normally.
 */
package unnamed;

import org.bouncycastle.crypto.DataLengthException;

public final class xc4 {
    private xc4() {
    }

    public static void f(String message) {
        throw new DataLengthException(message);
    }
}
