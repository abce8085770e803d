package unnamed;

public final class BytesCopyWrapper implements ByteSource {
    public final byte[] bytesCopy;
    public final ByteSource delegate;

    /**
     * The bytes are copied, so later changes to the caller's array do not reach bytesCopy.
     */
    public BytesCopyWrapper(ByteSource delegate, byte[] bytes) {
        this.bytesCopy = new byte[bytes.length];
        this.delegate = delegate;
        System.arraycopy(bytes, 0, this.bytesCopy, 0, bytes.length);
    }
}
