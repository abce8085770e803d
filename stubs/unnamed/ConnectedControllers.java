package unnamed;

import android.os.IBinder;

/*
 * Stands in for media3's internal connected controllers of a session, which is not public there:
 * what ActionTask's role reads of it.
 */
public abstract class ConnectedControllers {
    public abstract ControllerDetails findByBinder(IBinder binder);

    public abstract void removeController(ControllerDetails controller);

    public abstract void flushPending(ControllerDetails controller);
}
