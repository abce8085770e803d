package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;

/*
 * Stands in for media3's legacy controller (of the media1 API), which is not public there: what
 * ActionTask's role and MediaBrowserConnectTask read of it, its browser and the session token's
 * service, and its first connection once the session is there.
 */
public abstract class MediaBrowserOwner {
    public Context context;
    public MediaControllerCompat controllerCompat;
    public MediaControllerCompat.Callback callback;
    public Controller controller;
    public MediaBrowserClient client;
    public Info info;

    public abstract void reconnect();

    public static final class Controller {
        public Handler applicationHandler;
        public Object token;
    }

    // media3's SessionToken and its implementation, whose fields are not public there.
    public static final class Info {
        public Component componentName;
    }

    public interface Component {
        ComponentName getComponent();
    }
}
