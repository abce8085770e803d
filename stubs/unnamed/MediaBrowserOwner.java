package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;

/*
 * Stands in for the media library's internal media browser (of the media1 API) that a controller
 * is made for once connected, which is not public there: what ActionTask's role reads of it.
 */
public final class MediaBrowserOwner {
    public Context context;
    public MediaControllerCompat controllerCompat;
    public MediaControllerCompat.Callback callback;
    public Controller controller;

    public static final class Controller {
        public Handler applicationHandler;
    }
}
