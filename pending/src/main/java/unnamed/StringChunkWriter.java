package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;

public final class StringChunkWriter {
    public final mj4 config;
    public final l44 buffer;
    public final CharsetDecoder decoder;
    public int writeOffset;
    public int pendingBytes;

    public StringChunkWriter(mj4 writerConfig, int bufferSize) {
        this.config = writerConfig;
        this.writeOffset = 0;
        this.pendingBytes = 0;
        this.decoder = writerConfig.a.newDecoder();
        l44 newBuffer = l44.a(bufferSize);
        newBuffer.m();
        this.buffer = newBuffer;
    }

    public final void append(l44 otherBuffer) {
        // Once pendingBytes is nonzero, appends only add to the count and copy nothing.
        if (this.pendingBytes != 0) {
            accountOverflow(otherBuffer);
            return;
        }
        l44 buf = this.buffer;
        // Switches to counting when data would pass config.d: with d=100, position 90 and 20
        // incoming, 90 > 80, so pendingBytes becomes 90.
        if (buf.x.position() > (this.config.d - otherBuffer.l())) {
            this.pendingBytes = buf.x.position();
            buf.b();
            accountOverflow(otherBuffer);
            return;
        }
        ByteBuffer otherBytes = otherBuffer.x;
        int otherRemaining = otherBytes.remaining();
        if (buf.c && buf.d) {
            buf.d(buf.x.position(), otherRemaining, true);
        }
        buf.x.put(otherBytes);
    }

    public final void accountOverflow(l44 buf) {
        // Adds with saturation: the count sticks at Integer.MAX_VALUE instead of wrapping
        // negative.
        int remaining = Integer.MAX_VALUE - buf.l();
        int i = this.pendingBytes;
        if (remaining < i) {
            this.pendingBytes = Integer.MAX_VALUE;
        } else {
            this.pendingBytes = buf.l() + i;
        }
        buf.i(buf.x.limit());
    }
}
