package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import java.util.List;

/*
 * Stands in for androidx.media's MediaBrowserServiceApi21, private there: the framework media
 * browser service through which a compat browser service answers browsers; it hands each call on.
 */
public final class FrameworkBrowserService extends MediaBrowserService {
    public final BrowserServiceHolder holder;
    public final BrowserService owner;

    public FrameworkBrowserService(BrowserServiceHolder holder, BrowserService owner) {
        this.holder = holder;
        this.owner = owner;
        attachBaseContext(owner);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return owner.onGetRoot(clientPackageName, clientUid, rootHints);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        owner.onLoadChildren(parentId, result);
    }
}
