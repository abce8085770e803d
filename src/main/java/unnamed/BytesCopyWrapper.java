/*
 * Pairs cipher parameters with a private copy of a byte array, so later changes to the caller's
 * array leave the copy unchanged.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public final class BytesCopyWrapper implements CipherParameters {
    public final byte[] bytesCopy;
    public final CipherParameters delegate;

    public BytesCopyWrapper(CipherParameters delegate, byte[] bytes) {
        this.bytesCopy = new byte[bytes.length];
        this.delegate = delegate;
        System.arraycopy(bytes, 0, this.bytesCopy, 0, bytes.length);
    }
}
