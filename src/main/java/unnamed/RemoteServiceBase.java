/*
 * Acts as an abstract Binder that hands out the interfaces a remote file service offers, one per
 * code. A subclass supplies each interface, and the reply carries only that interface's binder.
 * Code 2 is looked up by a string, while codes 1, 3 and 4 are looked up by a ParcelableObject.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.ParcelableObject;

/**
 * The far side of IRemoteFileService: each code's reply is the binder of the interface it hands
 * out.
 */
public abstract class RemoteServiceBase extends Binder implements IRemoteFileService {
    public RemoteServiceBase() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These are literal codes; since FIRST_CALL_TRANSACTION is 1, code 1 is the first call,
        // and codes 0 and 5 and above fall through to Binder's default handling.
        if (code < 1 || code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        IBinder binder;
        if (code == 2) {
            binder = getRemoteFileSystemProviderInterface(data.readString()).asBinder();
        } else {
            ParcelableObject value = (ParcelableObject) BaseComponent.readTypedObject(data, ParcelableObject.CREATOR);
            // For example, code 3 returns the POSIX attribute-view interface for the value, and
            // code 4 the POSIX file-store interface.
            binder = (code == 1 ? getRemoteFileSystemInterface(value) : code == 3
                    ? getRemotePosixFileAttributeViewInterface(value) : getRemotePosixFileStoreInterface(value)).asBinder();
        }
        reply.writeNoException();
        // A strong binder lets the caller wrap it in that interface's proxy and call it directly.
        reply.writeStrongBinder(binder);
        return true;
    }
}
