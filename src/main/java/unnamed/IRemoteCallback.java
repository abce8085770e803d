package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface com.dravenex.hfiles.util.IRemoteCallback: one call that hands a result Bundle
 * to the side that created the callback.
 */
public interface IRemoteCallback extends IInterface {
    String DESCRIPTOR = "com.dravenex.hfiles.util.IRemoteCallback";

    void sendResult(Bundle result) throws RemoteException;
}
