package unnamed;

/**
 * A 56-byte public key, as X448's.
 */
public final class LongKeyData extends BaseFlag {
    public final byte[] data = new byte[56];

    public LongKeyData(byte[] buf, int off) {
        super(false);
        System.arraycopy(buf, off, data, 0, data.length);
    }
}
