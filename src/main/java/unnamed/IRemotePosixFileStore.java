/*
 * Client-side proxy of a remote file store. setFlag sends its boolean as an int. The three space
 * queries share getSpace, which writes no arguments and reads a long followed by the exception
 * record.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.BinderCalls;
import com.dravenex.hfiles.provider.remote.ParcelableException;

/**
 * Binder interface of a file store in the privileged process; codes 1 to 4 are those of
 * RemotePosixFileStoreStub.
 */
public interface IRemotePosixFileStore extends IInterface {
    String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemotePosixFileStore";

    // Remounts the store read-only, or read-write.
    void setFlag(boolean readOnly, ParcelableException exception) throws RemoteException;

    long getTotalSpace(ParcelableException exception) throws RemoteException;

    long getFreeSpace(ParcelableException exception) throws RemoteException;

    long getUsedSpace(ParcelableException exception) throws RemoteException;

    /**
     * Wraps the binder that IRemoteFileService.Proxy gets back for code 4.
     */
    final class Proxy implements IRemotePosixFileStore {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void setFlag(boolean readOnly, ParcelableException exception) throws RemoteException {
            // The flag goes as an int: 1 for read-only, 0 for read-write.
            BinderCalls.call(remote, DESCRIPTOR, 1, data -> data.writeInt(readOnly ? 1 : 0), reply -> {
                BinderCalls.readException(reply, exception);
                return null;
            });
        }

        @Override
        public long getTotalSpace(ParcelableException exception) throws RemoteException {
            return getSpace(2, exception);
        }

        @Override
        public long getFreeSpace(ParcelableException exception) throws RemoteException {
            return getSpace(3, exception);
        }

        @Override
        public long getUsedSpace(ParcelableException exception) throws RemoteException {
            return getSpace(4, exception);
        }

        private long getSpace(int code, ParcelableException exception) throws RemoteException {
            return BinderCalls.call(remote, DESCRIPTOR, code, data -> {
            }, reply -> {
                // The long comes before the exception record in the reply, so it has to be read
                // first.
                long space = reply.readLong();
                BinderCalls.readException(reply, exception);
                return space;
            });
        }
    }
}
