package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.util.RemoteCallback;

/**
 * Receiving side of IRemoteCallback: a result that arrives through the binder is delivered to the
 * RemoteCallback that wrote this stub into a parcel.
 */
public final class RemoteCallbackStub extends Binder implements IRemoteCallback {
    // Transaction code of sendResult.
    public static final int code = IBinder.FIRST_CALL_TRANSACTION;
    public final RemoteCallback callback;

    public RemoteCallbackStub(RemoteCallback callback) {
        this.callback = callback;
        attachInterface(this, DESCRIPTOR);
    }

    @Override public final IBinder asBinder() {
        return this;
    }

    @Override public final void sendResult(Bundle result) {
        callback.deliverResult(result);
    }

    @Override protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == RemoteCallbackStub.code) {
            data.enforceInterface(DESCRIPTOR);
            Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            sendResult(result);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
