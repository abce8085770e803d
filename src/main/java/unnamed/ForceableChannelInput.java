package unnamed;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

// Keeps force available when the wrapped channel has it.
public final class ForceableChannelInput extends ByteChannelBase implements ForceableChannel {
    public ForceableChannelInput(SeekableByteChannel channel) {
        super(channel);
    }

    @Override
    public void force(boolean metaData) throws IOException {
        ((ForceableChannel) channel).force(metaData);
    }
}
