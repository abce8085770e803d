/*
 * Marshals media-controller calls into Binder transactions sent one way to the IBinder held in
 * remote. Each method takes a pooled Parcel and writes the interface token
 * "androidx.media3.session.IMediaController", then its int argument, then any payload. It then
 * calls transact with a code that tells the receiving side which method was invoked, and recycles
 * the parcel in a finally block. The write order is the contract, because the receiver must read
 * fields in exactly this order. Most methods declare RemoteException, while sendBundleCallback and
 * disconnect rethrow any failure undeclared through rethrow.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ControllerProxy implements MediaControllerInterface {
    /**
     * Must be set before any call; if it is null, the parcel is still built and recycled but
     * transact throws NullPointerException, and asBinder returns null.
     */
    public IBinder remote;

    @Override
    public final void sendCommandWithResult(int i, Bundle bundle, Bundle bundle2) throws RemoteException {
        // Recycled in the finally block so the parcel goes back to the pool even when writing or
        // transact throws, for example NullPointerException from a null bundle.
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            // The 1 tells the receiver that a non-null Parcelable follows; each bundle or
            // PendingIntent below is preceded by the same marker.
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            obtain.writeInt(1);
            bundle2.writeToParcel(obtain, 0);
            // A null reply parcel with flag 1 (IBinder.FLAG_ONEWAY) makes transact return without
            // waiting for the remote side to handle code 3013, so no result comes back.
            this.remote.transact(3013, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendCommandBundle(int i, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            this.remote.transact(3002, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendBundleCallback(int i, Bundle bundle) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
                obtain.writeInt(i);
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
                this.remote.transact(3001, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable th) {
            // rethrow throws th itself, so a RemoteException from transact escapes even though
            // this method does not declare it; the throw keyword only satisfies the compiler.
            throw rethrow(th);
        }
    }

    @Override
    public final void disconnect() {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
                // Writes a fixed 0 as the sole argument after the token, with no payload.
                obtain.writeInt(0);
                this.remote.transact(3006, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void sendPendingIntent(int i, PendingIntent pendingIntent) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            obtain.writeInt(1);
            pendingIntent.writeToParcel(obtain, 0);
            this.remote.transact(3014, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendIntCommand(int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            // Only the int argument travels, with no marker or payload.
            obtain.writeInt(i);
            this.remote.transact(3011, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendTypedList(int i, List list) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            // writeTypedList writes the element count, or -1 for a null list, then each element,
            // so no separate marker precedes it.
            obtain.writeTypedList(list);
            this.remote.transact(3004, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendBundleValue(int i, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            this.remote.transact(3003, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendBundleUpdate(int i, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            this.remote.transact(3009, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendBundleEvent(int i, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            this.remote.transact(3008, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void sendBundleFlag(int i, Bundle bundle, boolean flag) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(i);
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            // The flag follows the bundle as 1 or 0, so the receiver must read it last.
            obtain.writeInt(flag ? 1 : 0);
            this.remote.transact(3007, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast to T is erased, so th is thrown unchanged whatever its type; callers
        // write throw rethrow(th) so the compiler sees that path end.
        throw (T) th;
    }
}
