package unnamed;

import android.os.RemoteException;

/*
 * Stands in for a connected controller's callback in media3's session, which is not public there.
 */
public interface RemoteCallback {
    void notifyDisconnected() throws RemoteException;
}
