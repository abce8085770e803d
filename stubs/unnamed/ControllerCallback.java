package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/*
 * Stands in for media3's internal callback to a controller: what TaskRunnable's role reads of it.
 */
public interface ControllerCallback {
    void onConnected(int seq, Bundle connectionResult) throws RemoteException;

    void onDisconnected() throws RemoteException;
}
