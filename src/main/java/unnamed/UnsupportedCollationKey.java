/*
 * A CollationKey whose source string is empty and whose compareTo and toByteArray both throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.text.CollationKey;

public final class UnsupportedCollationKey extends CollationKey {
    public UnsupportedCollationKey() {
        super("");
    }

    @Override
    public final int compareTo(CollationKey target) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final byte[] toByteArray() {
        throw new UnsupportedOperationException();
    }
}
