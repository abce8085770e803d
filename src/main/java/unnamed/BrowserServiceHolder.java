/*
 * Creates the framework media browser service for a BrowserService owner. createService builds it
 * from this holder and the owner, stores it in frameworkService, then calls onCreate.
 */
package unnamed;

import android.service.media.MediaBrowserService;

public class BrowserServiceHolder extends RequestBuilder {

    public final BrowserService owner;

    public BrowserServiceHolder(BrowserService owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void createService() {
        MediaBrowserService service = new FrameworkBrowserService(this, owner);
        frameworkService = service;
        service.onCreate();
    }
}
