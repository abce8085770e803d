package unnamed;

import androidx.media3.common.util.ListenerSet;

/**
 * An event that media3's listener set hands each listener.
 */
public interface ListenerEvent extends ListenerSet.Event {
}
