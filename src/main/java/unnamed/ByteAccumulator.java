package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A byte buffer that copies its contents out into a given array.
 */
public final class ByteAccumulator extends ByteArrayOutputStream {
    // NullDigest builds it with kind 0, the plain buffer.
    public ByteAccumulator(byte kind) {
    }

    public synchronized void copyTo(byte[] out, int outOff) {
        System.arraycopy(buf, 0, out, outOff, count);
    }
}
