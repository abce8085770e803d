package unnamed;

import android.os.RemoteException;

/*
 * Stands in for the task that media3's session runs on a controller's callback (not public there).
 */
public interface RemoteCallable {
    void notifyCallback(ClientCallback client, int sequence) throws RemoteException;
}
