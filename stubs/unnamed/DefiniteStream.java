package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/*
 * Stands in for BouncyCastle's definite-length input stream, which is not public there: the length
 * bytes of contents that follow in the outer stream.
 */
public final class DefiniteStream extends LengthLimitedStream {
    public final long length;
    private long remaining;

    public DefiniteStream(InputStream in, long length, int limit) {
        super(in, limit);
        this.length = length;
        this.remaining = length;
        if (length == 0) {
            setParentEofDetect();
        }
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        int b = in.read();
        if (b < 0) {
            throw new EOFException("DEF length " + length + " object truncated by " + remaining);
        }
        if (--remaining == 0) {
            setParentEofDetect();
        }
        return b;
    }

    // The contents that are left, all of them.
    public byte[] toByteArray() throws IOException {
        byte[] bytes = new byte[(int) remaining];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) read();
        }
        return bytes;
    }
}
