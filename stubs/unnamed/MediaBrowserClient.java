package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;

/*
 * Stands in for androidx.media's MediaBrowserCompat, as far as MediaMessageHandler names it (the
 * class whose loader unparcels a client's request) and MediaBrowserConnectTask connects it: its
 * implementation's framework browser, which is not public there.
 */
public final class MediaBrowserClient {
    public final Impl impl;

    public MediaBrowserClient(Context context, ComponentName component, ConnectionSource callback) {
        impl = new Impl(new MediaBrowserConnection(context, component, callback).mediaBrowser);
    }

    public static final class Impl {
        public final MediaBrowser browser;

        public Impl(MediaBrowser browser) {
            this.browser = browser;
        }
    }
}
