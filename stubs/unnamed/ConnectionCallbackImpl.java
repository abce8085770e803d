package unnamed;

import android.media.browse.MediaBrowser;
import android.support.v4.media.session.MediaSessionCompat;

/*
 * Stands in for MediaBrowserCompat's framework connection callback (ConnectionCallbackApi21, not
 * public there): the browser connection takes the session's token once connected and drops it when
 * the service goes.
 */
public final class ConnectionCallbackImpl extends MediaBrowser.ConnectionCallback {
    public final ConnectionSource source;

    public ConnectionCallbackImpl(ConnectionSource source) {
        this.source = source;
    }

    @Override
    public void onConnected() {
        MediaBrowserConnection connection = source.connection;
        connection.sessionToken = MediaSessionCompat.Token.fromToken(connection.mediaBrowser.getSessionToken());
    }

    @Override
    public void onConnectionSuspended() {
        source.connection.sessionToken = null;
    }
}
