/*
 * Declares the remote calls as IInterface methods. All but disconnect take an int as their first
 * argument. All except sendBundleCallback and disconnect declare RemoteException, so only those
 * two leave a caller no checked failure to handle.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The calls a media session makes on a controller over its binder; ControllerProxy sends them.
 */
public interface MediaControllerInterface extends IInterface {
    void sendCommandWithResult(int i, Bundle bundle, Bundle bundle2) throws RemoteException;

    void sendCommandBundle(int i, Bundle bundle) throws RemoteException;

    void sendBundleCallback(int i, Bundle bundle);

    void disconnect();

    void sendPendingIntent(int i, PendingIntent pendingIntent) throws RemoteException;

    void sendIntCommand(int i) throws RemoteException;

    void sendTypedList(int i, List list) throws RemoteException;

    void sendBundleValue(int i, Bundle bundle) throws RemoteException;

    void sendBundleUpdate(int i, Bundle bundle) throws RemoteException;

    void sendBundleEvent(int i, Bundle bundle) throws RemoteException;

    void sendBundleFlag(int i, Bundle bundle, boolean flag) throws RemoteException;
}
