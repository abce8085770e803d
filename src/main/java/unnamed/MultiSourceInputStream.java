/*
 * Presents one of several byte sources as a java.io.InputStream, and each override switches on the
 * kind to reach that source. Overrides that skip a kind fall back to InputStream's defaults, which
 * are built on the single-byte read, so every kind still reads through its own source. Only kind
 * 2, a ByteBuffer, supports mark and reset, using the buffer's own mark. The no-argument
 * constructor leaves the source null, so it must be assigned before use. A missing ByteBuffer or a
 * closed buffered source is routed to Diagnostics.fail instead of being read.
 */
package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer.BufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import okio.RealBufferedSource;

/**
 * Input stream over one source chosen by {@link #kind}: 0 a {@link KeyIvParams}, 1 a {@link okio.Buffer},
 * 2 a {@link ByteBuffer}, 3 a {@link RealBufferedSource}.
 */
public final class MultiSourceInputStream
        extends InputStream {

    /**
     * Fixed at construction. Every method switches on it to pick the source type. Kinds other than
     * 0 to 3 take the RealBufferedSource paths.
     */
    public final byte kind;
    /**
     * Must hold the type that matches the kind, or the first cast throws ClassCastException. For
     * kind 2 it becomes null after close.
     */
    public Object source;

    /**
     * Kind 2 with no source yet, so until one is assigned each call reaches Diagnostics.fail
     * through getBuffer.
     */
    public MultiSourceInputStream() {
        super();
        this.kind = (byte) 2;
    }

    public MultiSourceInputStream(Object source, byte kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    private final void reserved() {
    }

    @Override
    public final int available() {
        // For kind 1 a long size is clamped to int, so a 3 GiB buffer reports Integer.MAX_VALUE.
        // The default branch counts only bytes already buffered and never pulls from upstream, so
        // a result of 0 does not mean end of stream.
        switch(this.kind) {
            case 0:
                return ((KeyIvParams)this.source).available();
            case 1:
                return (int)Math.min(((okio.Buffer)this.source).size(), Integer.MAX_VALUE);
            case 2:
                ByteBuffer buffer = this.getBuffer();
                return buffer.remaining();
            default:
                RealBufferedSource input = (RealBufferedSource)this.source;
                if (!input.closed) {
                    return (int)Math.min(input.bufferField.size(), Integer.MAX_VALUE);
                }

                // Reads from a closed source go to Diagnostics.fail. The 0 is returned only if
                // that call returns.
                Diagnostics.fail("closed");
                return 0;
        }
    }

    /**
     * Shared by every kind-2 path. It returns null only when Diagnostics.fail returns, and the
     * caller's next buffer call then fails.
     */
    public ByteBuffer getBuffer() {
        ByteBuffer buffer = (ByteBuffer)this.source;
        if (buffer != null) {
            return buffer;
        } else  {
            Diagnostics.fail("Stream closed");
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        // Kind 1 leaves its buffer untouched. Kind 2 drops the reference so later calls fail in
        // getBuffer. Kind 3 closes the buffered source.
        switch(this.kind) {
            // Kind 0 and kinds above 3 use InputStream.close, which does nothing. Kinds above 3
            // are read as RealBufferedSource elsewhere, but here they are not closed.
            case 0:
            default:
                super.close();
                return;
            case 1:
                return;
            case 2:
                this.source = null;
                return;
            case 3:
                ((RealBufferedSource)this.source).close();
                return;
        }
    }

    @Override
    public void mark(int readLimit) {
        // For kind 2, readLimit is ignored and the mark is the buffer's current position. The cast
        // to java.nio.Buffer binds to the base-class method, which keeps the call linkable on
        // runtimes without ByteBuffer's covariant override.
        switch(this.kind) {
            default:
                super.mark(readLimit);
                return;
            case 2:
                ByteBuffer buffer = this.getBuffer();
                ((Buffer)buffer).mark();
        }
    }

    @Override
    public boolean markSupported() {
        // All other kinds get InputStream's answer, false, so callers must not rely on mark and
        // reset for them.
        switch(this.kind) {
            default:
                return super.markSupported();
            case 2:
                return true;
        }
    }

    @Override
    public final int read() throws IOException {
        // Stays -1 to mean end of stream for kinds 1 to 3. Kind 0 never returns -1, and running
        // out shows up as a BufferException wrapped in IOException.
        int result = -1;
        switch(this.kind) {
            case 0: {
                byte value;
                try {
                    value = ((KeyIvParams)this.source).readByte();
                } catch (BufferException e) {
                    throw new IOException(e);
                }
                // Masking maps a signed byte into 0 to 255, so byte -1 becomes 255 and -1 is kept
                // for end of stream.
                return value & 0xff;
            }
            case 1: {
                okio.Buffer buffer2 = (okio.Buffer)this.source;
                return buffer2.size() > 0L ? buffer2.readByte() & 0xff : result;
            }
            case 2: {
                ByteBuffer buffer = this.getBuffer();
                return buffer.hasRemaining() ? buffer.get() & 0xff : result;
            }
            default: {
                RealBufferedSource input = (RealBufferedSource)this.source;
                okio.Buffer inputBuffer = input.bufferField;
                if (!input.closed) {
                    // Upstream is read, up to 8192 bytes, only when the local buffer is empty. If
                    // it returns -1 the source is exhausted and the result stays -1.
                    if (inputBuffer.size() != 0L || input.source.read(inputBuffer, 8192L) != -1L) {
                        result = inputBuffer.readByte() & 0xff;
                    }
                } else {
                    Diagnostics.fail("closed");
                    result = 0;
                }
                return result;
            }
        }
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        // Kind 0 falls back to InputStream's version, which calls read() once per byte.
        switch(this.kind) {
            default:
                return super.read(bytes, offset, length);
            case 1:
                // Fails with NullPointerException for a null array before the source is touched.
                bytes.getClass();
                return ((okio.Buffer)this.source).read(bytes, offset, length);
            case 2:
                bytes.getClass();
                ByteBuffer buffer = this.getBuffer();
                int count = 0;
                // A zero length returns 0 even at end of data, as InputStream requires. Otherwise,
                // with 5 bytes remaining and length 10, it copies 5 and returns 5.
                if (length != 0) {
                    int remaining = buffer.remaining();
                    if (remaining == 0) {
                        count = -1;
                    } else {
                        length = Math.min(length, remaining);
                        buffer.get(bytes, offset, length);
                        count = length;
                    }
                }

                return count;
            case 3:
                bytes.getClass();
                RealBufferedSource input = (RealBufferedSource)this.source;
                okio.Buffer inputBuffer = input.bufferField;
                if (!input.closed) {
                    // Range-checks before any refill, so a bad offset or length fails without
                    // consuming upstream data.
                    Bounds.checkOffsetAndCount(bytes.length, offset, length);
                    if (inputBuffer.size() == 0L) {
                        long filled = input.source.read(inputBuffer, 8192L);
                        if (filled == -1L) {
                            return -1;
                        }
                    }

                    // Returns only what is buffered after at most one 8192-byte refill, which can
                    // be fewer than length. The offset variable is reused to hold that count.
                    offset = inputBuffer.read(bytes, offset, length);
                    return offset;
                }

                Diagnostics.fail("closed");
                return 0;
        }
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        // Kind 0 fills the whole array or fails, so it returns bytes.length and never -1. Other
        // kinds go through InputStream, which calls the three-argument overload above.
        switch(this.kind) {
            default:
                return super.read(bytes);
            case 0:
                try {
                    KeyIvParams params = (KeyIvParams)this.source;
                    params.readRawBytes(bytes, 0, bytes.length);
                } catch (BufferException e) {
                    throw new IOException(e);
                }
                return bytes.length;
        }
    }

    @Override
    public void reset() throws IOException {
        // For kind 2, ByteBuffer.reset throws InvalidMarkException if mark was never called. Other
        // kinds get InputStream.reset, which throws IOException.
        switch(this.kind) {
            default:
                super.reset();
                return;
            case 2:
                ByteBuffer buffer = this.getBuffer();
                ((Buffer)buffer).reset();
        }
    }

    @Override
    public long skip(long count) throws IOException {
        switch(this.kind) {
            default:
                return super.skip(count);
            case 0:
                ((KeyIvParams)this.source).rpos((int)count);
                return count;
            case 2:
                ByteBuffer buffer = this.getBuffer();
                long skipped;
                // Clamped to what remains: with 4 bytes left, skipping 10 moves the position by 4
                // and returns 4. A count of zero or less skips nothing.
                if (count > 0L) {
                    int step = (int)count;
                    step = Math.min(step, buffer.remaining());
                    ((Buffer)buffer).position(buffer.position() + step);
                    skipped = (long)step;
                } else {
                    skipped = 0L;
                }

                return skipped;
        }
    }

    @Override
    public String toString() {
        // Kinds 1 and 3 describe the wrapped source. All other kinds use Object's default text.
        switch(this.kind) {
            case 1:
                return this.source + ".inputStream()";
            case 3:
                return this.source + ".inputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public long transferTo(OutputStream out) throws IOException {
        switch(this.kind) {
            default:
                return super.transferTo(out);
            case 3:
                out.getClass();
                RealBufferedSource input = (RealBufferedSource)this.source;
                okio.Buffer inputBuffer = input.bufferField;
                long total = 0L;
                if (!input.closed) {
                    while (inputBuffer.size() != 0L || input.source.read(inputBuffer, 8192L) != -1L) {
                        long chunk = inputBuffer.size();
                        total += chunk;
                        inputBuffer.writeTo(out, chunk);
                    }
                    return total;
                }

                Diagnostics.fail("closed");
                return total;
        }
    }
}
