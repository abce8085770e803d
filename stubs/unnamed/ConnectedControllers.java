package unnamed;

import android.os.IBinder;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

/*
 * Stands in for media3's internal connected controllers of a session, which is not public there:
 * what ActionTask's and TaskRunnable's roles read of it.
 */
public abstract class ConnectedControllers {
    public abstract ControllerDetails findByBinder(IBinder binder);

    public abstract void removeController(ControllerDetails controller);

    public abstract void flushPending(ControllerDetails controller);

    public abstract boolean containsController(ControllerInfo controller);

    public abstract void addController(IBinder binder, ControllerInfo controller, SessionCommands sessionCommands,
            Player.Commands playerCommands);

    public abstract ControllerEntry getController(ControllerInfo controller);
}
