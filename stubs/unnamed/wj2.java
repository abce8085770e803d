package unnamed;

import android.app.Service;
import android.os.IBinder;

import androidx.collection.ArrayMap;

/*
 * Stands in for androidx.media's MediaBrowserServiceCompat as CallbackTask reads it: its
 * connections by the client's binder and the connection being served, which are not public there.
 */
public abstract class wj2 extends Service {
    public final ArrayMap<IBinder, wd2> x = new ArrayMap<>();
    public wd2 y;
}
