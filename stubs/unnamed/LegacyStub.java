package unnamed;

import android.os.RemoteException;

/*
 * Stands in for media3's internal session's stub for media1 controllers, which is not public
 * there: what ActionTask's role reads of it.
 */
public final class LegacyStub {
    public SessionBinder sessionBinder;
    public CompatSession compatSession;

    public interface SessionBinder {
        void notifyPlayerChanged(int seq, WrappedPlayer player) throws RemoteException;
    }
}
