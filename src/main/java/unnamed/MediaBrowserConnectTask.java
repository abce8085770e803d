/*
 * A Runnable whose type picks between checking an existing media browser connection and opening a
 * new one for the owner.
 */
package unnamed;

import android.util.Log;

public final class MediaBrowserConnectTask implements Runnable {
	public final byte type;
	public final MediaBrowserOwner owner;

	public MediaBrowserConnectTask(MediaBrowserOwner owner, byte type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: { //reconnection task
				// Reconnects only when the token's e.a() value is null.
				if (((android.support.v4.media.session.a) owner.controller.token).e.a() == null)
					owner.reconnect();
				break;
			}
			// Any non-zero type builds a fresh client for the owner's component, stores it in
			// owner.client, then starts connecting.
			default: {
				MediaBrowserOwner my = owner;
				MediaBrowserClient client = my.client = new MediaBrowserClient(my.context,
						my.info.componentName.getComponent(), new ConnectionSource(my));
				Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
				client.impl.browser.connect();
				break;
			}
		}
	}
}
