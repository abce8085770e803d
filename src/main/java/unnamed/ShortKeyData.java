package unnamed;

/**
 * A 32-byte public key, as X25519's.
 */
public final class ShortKeyData extends BaseFlag {
    public final byte[] data = new byte[32];

    public ShortKeyData(byte[] buf, int off) {
        super(false);
        System.arraycopy(buf, off, data, 0, data.length);
    }
}
