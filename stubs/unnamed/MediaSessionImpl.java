package unnamed;

import android.app.PendingIntent;
import android.support.v4.media.session.MediaControllerCompat;

import com.google.common.collect.ImmutableList;

/*
 * Stands in for media3's internal media session implementation: what TaskRunnable's and
 * ResultDispatcher2's roles read of it.
 */
public abstract class MediaSessionImpl {
    public SessionConfig config;
    public ImmutableList extras;
    public PendingIntent sessionRef;
    public PlayerHolder playerHolder;
    public WrappedPlayer playerWrapper;
    public boolean notifying;

    public abstract boolean isClosed();

    public abstract ConnectionResult createConnectionResult(ControllerInfo controller);

    // The stand-in keeps no controllers to tell.
    public static void notifyDisconnected(ControllerInfo controller) {
    }

    public static final class PlayerHolder {
        public MediaControllerCompat session;
    }
}
