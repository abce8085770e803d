/*
 * Receives Binder transactions for a root service manager and turns their Parcel arguments into
 * calls on RootServiceManager, which this object is cast to. Codes 1 to 5 map to broadcast, stop,
 * connect, bind and unbind. INTERFACE_TRANSACTION replies with the descriptor, and every other
 * code goes to Binder's default handling.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RootServiceStub extends Binder implements RootServiceManagerApi {
    public static final int TRANSACTION_NONE;

    static {
        TRANSACTION_NONE = 0;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Call transactions must start with the interface token, so the argument reads below begin
        // after it. A mismatched token makes enforceInterface throw.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
            data.enforceInterface("com.topjohnwu.superuser.internal.IRootServiceManager");
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.topjohnwu.superuser.internal.IRootServiceManager");
                return true;
            case 2: {
                // A leading int of 0 means no ComponentName follows. The component is read before
                // the int passed to stop, so the sender must write the flag, then the component,
                // then that int.
                ComponentName name = (data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null);
                ((RootServiceManager) this).stop(data.readInt(), name);
                return true;
            }
            case 1:
                ((RootServiceManager) this).broadcast(data.readInt());
                return true;
            case 3:
                ((RootServiceManager) this).connect(data.readStrongBinder());
                // Of the five calls, only connect and bind write a no-exception header. bind then
                // writes its returned binder, which may be null.
                reply.writeNoException();
                return true;
            case 4:
                Intent intent = ((Intent) (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null));
                IBinder binder = ((RootServiceManager) this).bind(intent);
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                return true;
            case 5:
                ((RootServiceManager) this).unbind((data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null));
                return true;
        }
    }
}
