/*
 * Forwards each SeekableByteChannel operation to the wrapped channel, so a subclass can override
 * only the calls it changes. The position and truncate setters return this wrapper rather than the
 * inner channel, so chained calls stay on the subclass.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

/**
 * A seekable channel that hands each operation to the channel it wraps.
 */
public abstract class ByteChannelBase implements SeekableByteChannel {
    /**
     * Closing the wrapper closes this channel too, because close is forwarded.
     */
    public final SeekableByteChannel channel;

    protected ByteChannelBase(SeekableByteChannel channel) {
        this.channel = channel;
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return channel.read(dst);
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        return channel.write(src);
    }

    @Override
    public long position() throws IOException {
        return channel.position();
    }

    @Override
    public SeekableByteChannel position(long newPosition) throws IOException {
        channel.position(newPosition);
        return this;
    }

    @Override
    public long size() throws IOException {
        return channel.size();
    }

    @Override
    public SeekableByteChannel truncate(long size) throws IOException {
        channel.truncate(size);
        return this;
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
