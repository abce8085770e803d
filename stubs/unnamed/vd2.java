package unnamed;

import android.os.IBinder;

/*
 * Stands in for androidx.media's ServiceCallbacks, package-private there: a browser client's
 * callbacks, known by their binder.
 */
public interface vd2 {
    IBinder asBinder();
}
