/*
 * Lets another process close a FileSystemBase over Binder, through a single call whose failure
 * travels back as a ParcelableException. The stub closes the wrapped file system and writes a
 * no-exception header followed by that exception. Proxy sends the same code with no arguments and
 * copies the returned exception into the caller's object.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.BinderCalls;
import com.dravenex.hfiles.provider.remote.ParcelableException;

import java.io.IOException;

/**
 * The far side of a file system: its one call, onError, closes it (code 1).
 */
public final class RemoteFileSystemStub extends Binder implements ParcelableExceptionCallback {
    public static final String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemoteFileSystem";

    public final FileSystemBase fileSystem;

    public RemoteFileSystemStub(FileSystemBase fileSystem) {
        this.fileSystem = fileSystem;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onError(ParcelableException exception) {
        try {
            fileSystem.close();
        } catch (IOException | RuntimeException e) {
            exception.set(e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // FIRST_CALL_TRANSACTION is the only code handled here; every other code goes to Binder's
        // default handling.
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        ParcelableException exception = new ParcelableException();
        onError(exception);
        reply.writeNoException();
        // The close outcome always goes back as data after a successful header, even when close
        // threw.
        BaseComponent.writeTypedObject(reply, exception, 1);
        return true;
    }

    public static final class Proxy implements ParcelableExceptionCallback {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onError(ParcelableException exception) {
            try {
                // The request lambda writes no arguments, because closing needs none.
                BinderCalls.call(remote, DESCRIPTOR, FIRST_CALL_TRANSACTION, data -> {
                }, reply -> {
                    BinderCalls.readException(reply, exception);
                    return null;
                });
            } catch (RemoteException e) {
                // A transport failure is stored as an IOException in the same exception object, so
                // callers check one place for both kinds of failure.
                exception.set(new IOException(e));
            }
        }
    }
}
