/*
 * Client-side proxy for a remote file's attribute view. Each method sends one transaction with its
 * fixed code and writes its arguments as typed parcelables with no flags. It then hands the reply,
 * together with the caller's ParcelableException, to BinderCalls.readException. A RemoteException
 * therefore concerns the transaction itself, and callers pass in a ParcelableException object for
 * each call.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.common.ParcelableFileTime;
import com.dravenex.hfiles.provider.common.ParcelablePosixFileMode;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;
import com.dravenex.hfiles.provider.remote.BinderCalls;
import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableObject;

/**
 * Binder interface of a file's POSIX attribute view in the privileged process; codes 1 to 7 are
 * those of RemotePosixFileAttributeViewStub.
 */
public interface IRemotePosixFileAttributeView extends IInterface {
    String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemotePosixFileAttributeView";

    ParcelableObject readAttributes(ParcelableException exception) throws RemoteException;

    void setTimes(ParcelableFileTime lastModifiedTime, ParcelableFileTime lastAccessTime, ParcelableFileTime createTime,
            ParcelableException exception) throws RemoteException;

    void setOwner(PosixUser owner, ParcelableException exception) throws RemoteException;

    void setGroup(PosixGroup group, ParcelableException exception) throws RemoteException;

    void setMode(ParcelablePosixFileMode mode, ParcelableException exception) throws RemoteException;

    // The SELinux context.
    void setName(ParcelableObject context, ParcelableException exception) throws RemoteException;

    void sync(ParcelableException exception) throws RemoteException;

    /**
     * Wraps the binder that IRemoteFileService.Proxy gets back for code 3.
     */
    final class Proxy implements IRemotePosixFileAttributeView {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public ParcelableObject readAttributes(ParcelableException exception) throws RemoteException {
            // Code 1 writes no arguments. The reply carries a value as well as the exception
            // record.
            return BinderCalls.call(remote, DESCRIPTOR, 1, data -> {
            }, reply -> {
                // The attributes come before the exception record in the reply, so they are read
                // first. Swapping these two reads would misparse the parcel.
                ParcelableObject attributes = (ParcelableObject) BaseComponent.readTypedObject(reply, ParcelableObject.CREATOR);
                BinderCalls.readException(reply, exception);
                return attributes;
            });
        }

        @Override
        public void setTimes(ParcelableFileTime lastModifiedTime, ParcelableFileTime lastAccessTime, ParcelableFileTime createTime,
                ParcelableException exception) throws RemoteException {
            call(2, data -> {
                // The times are written positionally in the order modified, access, create.
                // Reordering them here, or on the receiving side alone, would silently swap the
                // values.
                BaseComponent.writeTypedObject(data, lastModifiedTime, 0);
                BaseComponent.writeTypedObject(data, lastAccessTime, 0);
                BaseComponent.writeTypedObject(data, createTime, 0);
            }, exception);
        }

        @Override
        public void setOwner(PosixUser owner, ParcelableException exception) throws RemoteException {
            call(3, data -> BaseComponent.writeTypedObject(data, owner, 0), exception);
        }

        @Override
        public void setGroup(PosixGroup group, ParcelableException exception) throws RemoteException {
            call(4, data -> BaseComponent.writeTypedObject(data, group, 0), exception);
        }

        @Override
        public void setMode(ParcelablePosixFileMode mode, ParcelableException exception) throws RemoteException {
            call(5, data -> BaseComponent.writeTypedObject(data, mode, 0), exception);
        }

        @Override
        public void setName(ParcelableObject context, ParcelableException exception) throws RemoteException {
            call(6, data -> BaseComponent.writeTypedObject(data, context, 0), exception);
        }

        @Override
        public void sync(ParcelableException exception) throws RemoteException {
            // Code 7 carries no arguments, and only the exception record is read back.
            call(7, data -> {
            }, exception);
        }

        /**
         * Shared by the setters and sync, whose replies hold only the exception record. It returns
         * null because there is no value to pass back.
         */
        private void call(int code, BinderCalls.Writer writer, ParcelableException exception) throws RemoteException {
            BinderCalls.call(remote, DESCRIPTOR, code, writer, reply -> {
                BinderCalls.readException(reply, exception);
                return null;
            });
        }
    }
}
