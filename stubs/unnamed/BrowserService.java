package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.service.media.MediaBrowserService;

import java.util.List;

/*
 * Stands in for androidx.media's MediaBrowserServiceCompat as MediaMessageHandler's service role
 * uses it: its handler, and what its binder does for each client request, over state that is not
 * public there; and the root and children that its framework service (FrameworkBrowserService)
 * hands browsers.
 */
public abstract class BrowserService extends wj2 {
    public MediaMessageHandler handler;

    public abstract void connect(String packageName, int pid, int uid, Bundle rootHints, CompatStub callbacks);

    public abstract void disconnect(CompatStub callbacks);

    public abstract void addSubscription(String id, IBinder token, Bundle options, CompatStub callbacks);

    public abstract void getMediaItem(String mediaId, ResultReceiverProxy receiver, CompatStub callbacks);

    public abstract void registerCallbacks(CompatStub callbacks, String packageName, int pid, int uid, Bundle rootHints);

    public abstract void unregisterCallbacks(CompatStub callbacks);

    public abstract void search(String query, Bundle extras, ResultReceiverProxy receiver, CompatStub callbacks);

    public abstract MediaBrowserService.BrowserRoot onGetRoot(String packageName, int uid, Bundle rootHints);

    public abstract void onLoadChildren(String parentId, MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result);

    public abstract void sendCustomAction(String action, Bundle extras, ResultReceiverProxy receiver, CompatStub callbacks);
}
