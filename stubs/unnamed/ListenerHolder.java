package unnamed;

import androidx.media3.common.FlagSet;

/*
 * Stands in for a listener of media3's ListenerSet with the events that it waits to hear, which is
 * not public there.
 */
public final class ListenerHolder {
    public Object listener;
    public final FlagSet.Builder flags = new FlagSet.Builder();
    public boolean hasPendingEvent;
    public boolean released;
}
