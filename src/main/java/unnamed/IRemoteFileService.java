/*
 * Client side of the root interface. Each Proxy method sends one transaction with a fixed code and
 * a single argument, then reads back one strong binder and wraps it in the proxy type for that
 * interface. A code or argument order changed here has to match how the receiving side reads that
 * transaction, because parcels are read by position.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.BinderCalls;
import com.dravenex.hfiles.provider.remote.ParcelableObject;

/**
 * The privileged process's root interface: it hands out the remote file system, the provider of
 * a scheme, and the POSIX attribute view and file store of what this side sends (codes 1 to 4).
 */
public interface IRemoteFileService extends IInterface {
    /**
     * Passed to BinderCalls.call with every transaction that Proxy makes.
     */
    String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemoteFileService";

    ParcelableExceptionCallback getRemoteFileSystemInterface(ParcelableObject fileSystem) throws RemoteException;

    RemoteFileService getRemoteFileSystemProviderInterface(String scheme) throws RemoteException;

    IRemotePosixFileAttributeView getRemotePosixFileAttributeViewInterface(ParcelableObject attributeView)
            throws RemoteException;

    IRemotePosixFileStore getRemotePosixFileStoreInterface(ParcelableObject fileStore) throws RemoteException;

    final class Proxy implements IRemoteFileService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Shared by all four methods. Each reply carries one binder, which is read with
         * readStrongBinder and returned as is for the caller to wrap.
         */
        private IBinder call(int code, BinderCalls.Writer writer) throws RemoteException {
            return BinderCalls.call(remote, DESCRIPTOR, code, writer, reply -> reply.readStrongBinder());
        }

        @Override
        public ParcelableExceptionCallback getRemoteFileSystemInterface(ParcelableObject fileSystem) throws RemoteException {
            // The file system object goes as a typed parcelable with no write flags. The binder
            // that comes back is wrapped as a RemoteFileSystemStub.Proxy, which this interface
            // types as ParcelableExceptionCallback.
            return new RemoteFileSystemStub.Proxy(call(1, data -> BaseComponent.writeTypedObject(data, fileSystem, 0)));
        }

        @Override
        public RemoteFileService getRemoteFileSystemProviderInterface(String scheme) throws RemoteException {
            // Only the scheme string is sent, and the binder that comes back is wrapped in a
            // RemoteFileServiceProxy.
            return new RemoteFileServiceProxy(call(2, data -> data.writeString(scheme)));
        }

        @Override
        public IRemotePosixFileAttributeView getRemotePosixFileAttributeViewInterface(ParcelableObject attributeView)
                throws RemoteException {
            return new IRemotePosixFileAttributeView.Proxy(call(3, data -> BaseComponent.writeTypedObject(data, attributeView, 0)));
        }

        @Override
        public IRemotePosixFileStore getRemotePosixFileStoreInterface(ParcelableObject fileStore) throws RemoteException {
            return new IRemotePosixFileStore.Proxy(call(4, data -> BaseComponent.writeTypedObject(data, fileStore, 0)));
        }
    }
}
