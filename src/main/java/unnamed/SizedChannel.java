/*
 * Wraps a seekable channel and answers size() with the value held by lazySize, read as a long.
 */
package unnamed;

import java.nio.channels.SeekableByteChannel;

public final class SizedChannel extends ByteChannelBase {

    public final Executors2 lazySize;

    public SizedChannel(SeekableByteChannel channel) {
        super(channel);
        // A ForceableChannel is refused: a warning is logged, then throw null raises
        // NullPointerException.
        if (channel instanceof ForceableChannel) {
            Log2.warn("Use DelegateForceableSeekableByteChannel for channels that are ForceableChannel");
            throw null;
        }
        TaskDispatcher disp = new TaskDispatcher(this, (byte) 2);
        lazySize = new Executors2(disp);
    }
    @Override
    public final long size() {
        return ((Number) lazySize.getValue()).longValue();
    }
}
