package unnamed;

import android.app.Service;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.collection.ArrayMap;

/*
 * Stands in for androidx.media's MediaBrowserServiceCompat as CallbackTask and BinderDeathWatcher
 * read it: its connections by the client's binder, the connection being served and its handler,
 * which are not public there.
 */
public abstract class wj2 extends Service {
    public final ArrayMap<IBinder, wd2> x = new ArrayMap<>();
    public wd2 y;
    public final Handler X = new Handler(Looper.getMainLooper());
}
