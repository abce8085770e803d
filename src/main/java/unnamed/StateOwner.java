package unnamed;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * A kotlinx channel whose elements a collector takes.
 */
public interface StateOwner extends ReceiveChannel<Object> {
}
