package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of IRemoteCallback for a binder of another process. The result is sent one way,
 * so the caller never waits for the receiver.
 */
public final class RemoteCallbackProxy implements IRemoteCallback {
    public IBinder remote;

    @Override public final IBinder asBinder() {
        return remote;
    }

    @Override public final void sendResult(Bundle result) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            result.writeToParcel(data, 0);
            remote.transact(RemoteCallbackStub.code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
