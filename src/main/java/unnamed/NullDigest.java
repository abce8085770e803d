/*
 * Digest that buffers the bytes it is given instead of hashing them, so doFinal hands the buffered
 * input to the output array.
 */
package unnamed;

import org.bouncycastle.crypto.Digest;

public final class NullDigest implements Digest {
    public final ByteAccumulator buffer = new ByteAccumulator((byte) 0);

    @Override
    public final void update(byte input) {
        this.buffer.write(input);
    }

    @Override
    public final void reset() {
        this.buffer.reset();
    }

    @Override
    public final String getAlgorithmName() {
        return "NULL";
    }

    @Override
    public final void update(byte[] in, int inOff, int len) {
        this.buffer.write(in, inOff, len);
    }

    @Override
    public final int doFinal(byte[] out, int outOff) {
        ByteAccumulator obj = this.buffer;
        // The size is read before reset empties the buffer and is returned as the output length.
        int cursor = obj.size();
        obj.copyTo(out, outOff);
        reset();
        return cursor;
    }

    @Override
    public final int getDigestSize() {
        // The reported size grows with input, so callers must size the output array after all
        // updates.
        return this.buffer.size();
    }
}
