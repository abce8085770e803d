package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.Set;

/*
 * Stands in for media3's internal session stub, which is not public there: what ActionTask's and
 * TaskRunnable's roles read of it.
 */
public abstract class SessionStub implements MediaBrowserCallbackInterface {
    public ConnectedControllers controllers;
    public Set pendingControllers;

    public abstract SessionAccess createControllerInfo(MediaSessionCompat.Token compatToken);
}
