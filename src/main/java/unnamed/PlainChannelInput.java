/*
 * Wraps a seekable byte channel, adding nothing to what ByteChannelBase does.
 */
package unnamed;

import java.nio.channels.SeekableByteChannel;

public final class PlainChannelInput extends ByteChannelBase {
    public PlainChannelInput(SeekableByteChannel channel) {
        super(channel);
    }
}
