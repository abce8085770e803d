/*
 * Copies incoming byte chunks into an auto-expanding buffer until the stored size would pass the
 * decoder's maximum line length. From then on it stops storing and only counts bytes. Once
 * pendingBytes is nonzero, each append goes straight to accountOverflow. That method adds the
 * chunk's length, capped at Integer.MAX_VALUE, and consumes the chunk by moving its position to
 * its limit.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.textline.TextLineDecoder;

public final class StringChunkWriter {
    public final TextLineDecoder config;
    public final IoBuffer buffer;
    public final CharsetDecoder decoder;
    public int writeOffset;
    public int pendingBytes;

    // The decoder keeps its charset to itself, so it comes as an argument.
    public StringChunkWriter(TextLineDecoder writerConfig, Charset charset, int bufferSize) {
        this.config = writerConfig;
        this.writeOffset = 0;
        this.pendingBytes = 0;
        this.decoder = charset.newDecoder();
        IoBuffer newBuffer = IoBuffer.allocate(bufferSize);
        newBuffer.setAutoExpand(true);
        this.buffer = newBuffer;
    }

    public final void append(IoBuffer otherBuffer) {
        // A nonzero pendingBytes means counting mode, so nothing more is stored.
        if (this.pendingBytes != 0) {
            accountOverflow(otherBuffer);
            return;
        }
        IoBuffer buf = this.buffer;
        // Switches to counting when data would pass the maximum line length: with 100, position 90
        // and 20 incoming, 90 > 80, so pendingBytes becomes 90.
        if (buf.position() > (this.config.getMaxLineLength() - otherBuffer.remaining())) {
            this.pendingBytes = buf.position();
            // The stored bytes are discarded, and pendingBytes carries their count.
            buf.clear();
            accountOverflow(otherBuffer);
            return;
        }
        ByteBuffer otherBytes = otherBuffer.buf();
        int otherRemaining = otherBytes.remaining();
        // expand makes room past the position before the raw ByteBuffer put, which would otherwise
        // overflow a full buffer.
        if (buf.isAutoExpand()) {
            buf.expand(buf.position(), otherRemaining);
        }
        buf.buf().put(otherBytes);
    }

    public final void accountOverflow(IoBuffer buf) {
        // This is a saturating add. With 100 bytes remaining and pendingBytes above MAX_VALUE
        // minus 100, the total is pinned at MAX_VALUE instead of wrapping negative.
        int remaining = Integer.MAX_VALUE - buf.remaining();
        int i = this.pendingBytes;
        if (remaining < i) {
            this.pendingBytes = Integer.MAX_VALUE;
        } else {
            this.pendingBytes = buf.remaining() + i;
        }
        // The chunk is marked consumed even though its bytes were only counted.
        buf.position(buf.limit());
    }
}
