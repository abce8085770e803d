package unnamed;

import java.lang.ref.WeakReference;

/*
 * Stands in for androidx.media's MediaSessionCompat.Callback, whose session, handler and lock are
 * not public there: what MediaMessageHandler's session role reads, and the pending media button
 * event that it dispatches.
 */
public abstract class CompatCallback {
    public final Object lock = new Object();
    public WeakReference sessionRef;
    public MediaMessageHandler handler;

    public abstract void dispatchPendingEvent(SessionImpl session, MediaMessageHandler handler);
}
