package com.dravenex.hfiles.provider.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side of the remote interfaces: one transaction with its interface token, and the
 * far side's failure read back from the reply.
 */
public final class BinderCalls {
    private BinderCalls() {
    }

    public interface Writer {
        void write(Parcel data);
    }

    public interface Reader<T> {
        T read(Parcel reply);
    }

    public static <T> T call(IBinder remote, String descriptor, int code, Writer writer, Reader<T> reader)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            writer.write(data);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reader.read(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // The out-parameter that the far side writes after its result, behind a presence flag.
    public static void readException(Parcel reply, ParcelableException exception) {
        if (reply.readInt() != 0) {
            exception.readFromParcel(reply);
        }
    }
}
