/*
 * Builds a framework MediaBrowser for the given component, passing root hints that carry a client
 * version and the calling process id, and links the ConnectionSource back to this connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaBrowserConnection {
    public final Context context;
    public final MediaBrowser mediaBrowser;
    public final CallbackHandler callbackHandler;
    public ConnectionCallback connectionCallback;
    public final RequestQueue pendingRequests;
    public Messenger serviceMessenger;
    public MediaSessionCompat.Token sessionToken;
    public final Bundle rootHints;

    public MediaBrowserConnection(
            Context context,
            ComponentName componentName,
            ConnectionSource connectionSource) {
        this.callbackHandler = new CallbackHandler(this);
        this.pendingRequests = new RequestQueue(0);
        this.context = context;
        Bundle bundle = new Bundle();
        this.rootHints = bundle;
        bundle.putInt("extra_client_version", 1);
        bundle.putInt("extra_calling_pid", android.os.Process.myPid());
        // Set before the MediaBrowser is constructed, so the source already points at this
        // connection when its callback is handed to the browser.
        connectionSource.connection = this;
        this.mediaBrowser = new MediaBrowser(context, componentName, (ConnectionCallbackImpl) connectionSource.callback, bundle);
    }
}
