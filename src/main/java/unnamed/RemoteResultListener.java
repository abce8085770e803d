/*
 * Receives a media browser callback with an int sequence number and may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteResultListener {

    void onResult(MediaBrowserCallbackInterface cb, int seq) throws RemoteException;

}
