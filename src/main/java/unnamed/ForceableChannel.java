package unnamed;

import java.io.IOException;
import java.nio.channels.Channel;

/**
 * A channel whose writes can be forced to storage, like FileChannel.force.
 */
public interface ForceableChannel extends Channel {
    void force(boolean metaData) throws IOException;
}
