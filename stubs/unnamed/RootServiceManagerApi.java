// Stand-in for libsu's IRootServiceManager interface (libsu is not served here): the calls of
// RootServiceStub, and the calling side that libsu's RootService uses.
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RootServiceManagerApi extends IInterface {
    String DESCRIPTOR = "com.topjohnwu.superuser.internal.IRootServiceManager";

    void broadcast(int uid) throws RemoteException;

    void stop(int uid, ComponentName name) throws RemoteException;

    void connect(IBinder client) throws RemoteException;

    IBinder bind(Intent intent) throws RemoteException;

    void unbind(ComponentName name) throws RemoteException;

    final class Proxy implements RootServiceManagerApi {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Unlike an AIDL-generated proxy, which passes no reply parcel on a oneway call, this
         * always obtains one, so each caller recycles the parcel it gets back.
         */
        private Parcel transact(int code, Parcel data, boolean reply) throws RemoteException {
            Parcel result = Parcel.obtain();
            try {
                remote.transact(code, data, result, reply ? 0 : IBinder.FLAG_ONEWAY);
                if (reply) {
                    result.readException();
                }
                return result;
            } finally {
                data.recycle();
            }
        }

        private static Parcel data() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        private static void writeName(Parcel data, ComponentName name) {
            data.writeInt(name != null ? 1 : 0);
            if (name != null) {
                name.writeToParcel(data, 0);
            }
        }

        @Override
        public void broadcast(int uid) throws RemoteException {
            Parcel data = data();
            data.writeInt(uid);
            transact(1, data, false).recycle();
        }

        // The component goes before the uid, as RootServiceStub reads them.
        @Override
        public void stop(int uid, ComponentName name) throws RemoteException {
            Parcel data = data();
            writeName(data, name);
            data.writeInt(uid);
            transact(2, data, false).recycle();
        }

        @Override
        public void connect(IBinder client) throws RemoteException {
            Parcel data = data();
            data.writeStrongBinder(client);
            transact(3, data, true).recycle();
        }

        @Override
        public IBinder bind(Intent intent) throws RemoteException {
            Parcel data = data();
            // A null intent throws here, where an AIDL-generated proxy writes 0 and sends no
            // intent.
            data.writeInt(1);
            intent.writeToParcel(data, 0);
            Parcel reply = transact(4, data, true);
            try {
                return reply.readStrongBinder();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void unbind(ComponentName name) throws RemoteException {
            Parcel data = data();
            writeName(data, name);
            transact(5, data, false).recycle();
        }
    }
}
