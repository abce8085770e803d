/*
 * Binder stub that takes incoming transactions and forwards code 1, which carries an int and a
 * Bundle, to a delegate through S0. The constructor registers the stub under the descriptor zu1.u,
 * so a caller in the same process gets this object itself. onTransact also answers the descriptor
 * query and replies with a fixed 1 for code 16777215; every other code goes to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceCallbackStub extends Binder implements zu1 {
    public static final int VERSION;
    public final mi3 delegate;

    static {
        VERSION = 0;
    }

    public ServiceCallbackStub(mi3 delegate) {
        super();
        this.delegate = delegate;
        this.attachInterface(this, zu1.u);
    }

    @Override
    public void S0(int code, Bundle bundle) {
        this.delegate.a(code, bundle);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = zu1.u;
        // Only codes 1 through 16777215 must carry the interface token; the descriptor-query code
        // lies above that range and is not checked.
        if(code >= 1 && 16777215 >= code) {
            data.enforceInterface(descriptor);
        }

        if(code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        if(code == 16777215) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }

        switch(code) {
            case 1: {
                // readTypedObject reads a presence flag first, so the Bundle may be null.
                this.S0(data.readInt(), data.readTypedObject(Bundle.CREATOR));
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
