/*
 * Client-side proxy that forwards media session calls over the binder field. Each call obtains a
 * request and a reply Parcel, writes the session interface token, and sends a fixed transaction
 * code with flags 0, so it waits for the reply. It then rethrows any remote exception through
 * readException and reads the result. Both Parcels are recycled in finally, reply first, on
 * success or failure. The binder field must be set before any call, since every method
 * dereferences it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MediaSessionProxy implements MediaSessionInterface {
    public IBinder binder;

    @Override
    public final boolean isActive() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            this.binder.transact(45, obtain, obtain2, 0);
            obtain2.readException();
            // The reply carries the flag as an int, and any nonzero value means true.
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void registerCallback(PlaybackCallback cb) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            // The cast means cb must be a MediaControllerCallbackStub; any other implementation
            // throws ClassCastException before the transaction is sent.
            _data.writeStrongBinder((MediaControllerCallbackStub) cb);
            this.binder.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void unregisterCallback(PlaybackCallback playbackCallback) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                // A null callback is written as a null binder instead of failing the cast.
                obtain.writeStrongBinder(playbackCallback != null ? (MediaControllerCallbackStub) playbackCallback : null);
                this.binder.transact(3, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws and never returns, and the throw keyword here only
            // satisfies the compiler. A checked RemoteException therefore escapes although this
            // method does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() throws RemoteException {
        PlaybackStateCompat createFromParcel;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            this.binder.transact(28, obtain, obtain2, 0);
            obtain2.readException();
            // A leading int marks whether a PlaybackStateCompat follows; 0 means none was sent, so
            // null is returned.
            if (obtain2.readInt() != 0) {
                createFromParcel = PlaybackStateCompat.CREATOR.createFromParcel(obtain2);
            } else {
                createFromParcel = null;
            }
            return createFromParcel;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final int getRepeatMode() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            this.binder.transact(37, obtain, obtain2, 0);
            obtain2.readException();
            // The raw int is returned unchanged, with no range check here.
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final int getShuffleMode() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            this.binder.transact(47, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is rethrown unwrapped.
        throw (T) thrown;
    }
}
