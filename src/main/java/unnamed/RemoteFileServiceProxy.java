/*
 * Each interface method goes through one of two private call helpers into a binder transaction
 * whose code is FIRST_CALL_TRANSACTION plus the method's index, from 0 to 16. Arguments are
 * written as typed objects in parameter order. The reply carries the result slot first, then the
 * exception for methods that have an exception out-parameter. Those methods report a binder
 * failure there and return null or false. The async copy, move and watch calls have no
 * out-parameter, so their failures escape as UncheckedIOException. newPathObservable alone lets
 * RemoteException through.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.remote.BinderCalls;
import com.dravenex.hfiles.provider.remote.ParcelableCopyOptions;
import com.dravenex.hfiles.provider.remote.ParcelableDirectoryStream;
import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableFileAttributes;
import com.dravenex.hfiles.provider.remote.ParcelableObject;
import com.dravenex.hfiles.provider.remote.ParcelablePathListConsumer;
import com.dravenex.hfiles.provider.remote.ParcelableSerializable;
import com.dravenex.hfiles.provider.remote.RemoteInputStream;
import com.dravenex.hfiles.provider.remote.RemotePathObservable;
import com.dravenex.hfiles.provider.remote.RemoteSeekableByteChannel;
import com.dravenex.hfiles.util.RemoteCallback;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The calling side of RemoteFileService: each method sends the code of its place in the
 * interface, as RemoteFileServiceStub reads it. A binder failure of the methods that declare no
 * RemoteException comes back as an IOException in their out-parameter.
 */
public final class RemoteFileServiceProxy implements RemoteFileService {
    /**
     * The service process's binder, which every call transacts on.
     */
    public final IBinder remote;

    public RemoteFileServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    // Writes the arguments, then reads the result slot (a flag for booleans, else a typed object)
    // and the out-parameter.
    private Object call(int index, ParcelableException exception, Parcelable.Creator<?> resultCreator,
            Parcelable... arguments) {
        // Arguments are written in the order the stub reads them, so reordering a call's arguments
        // breaks the pairing.
        return call(index, exception, resultCreator, data -> {
            for (Parcelable argument : arguments) {
                BaseComponent.writeTypedObject(data, argument, 0);
            }
        });
    }

    private Object call(int index, ParcelableException exception, Parcelable.Creator<?> resultCreator,
            BinderCalls.Writer writer) {
        try {
            // The code pairs with the stub's dispatch; for example, isDirectory at index 6 sends
            // FIRST_CALL_TRANSACTION + 6, which is 7.
            return BinderCalls.call(remote, RemoteFileServiceStub.DESCRIPTOR, IBinder.FIRST_CALL_TRANSACTION + index, writer,
                    reply -> {
                        // With no creator the result is a boolean sent as an int, where nonzero
                        // means true, and it is read before the exception to match the reply
                        // layout.
                        Object result = resultCreator != null ? BaseComponent.readTypedObject(reply, resultCreator)
                                : (Object) (reply.readInt() != 0);
                        if (exception != null) {
                            // The exception follows the result in the reply, so this read must
                            // come second.
                            BinderCalls.readException(reply, exception);
                        }
                        return result;
                    });
        } catch (RemoteException e) {
            // Without an out-parameter the failure can only be thrown, and it is wrapped unchecked
            // because these methods declare no exception.
            if (exception == null) {
                throw new UncheckedIOException(new IOException(e));
            }
            exception.set(new IOException(e));
            // Callers then see null, or false for the boolean methods, and must check exception.
            return null;
        }
    }

    @Override
    public void checkAccess(ParcelableObject path, ParcelableException exception) {
        // Void methods still read a typed result slot with ParcelableObject.CREATOR, so the stub's
        // reply must contain one ahead of the exception.
        call(0, exception, ParcelableObject.CREATOR, path);
    }

    @Override
    public RemoteCallback copyAsync(ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options,
            RemoteCallback callback) {
        // With no out-parameter, a binder failure here throws UncheckedIOException.
        return (RemoteCallback) call(1, null, RemoteCallback.CREATOR, source, target, options, callback);
    }

    @Override
    public void copyAttributes(ParcelableObject link, ParcelableObject target, ParcelableFileAttributes attributes,
            ParcelableException exception) {
        call(2, exception, ParcelableObject.CREATOR, link, target, attributes);
    }

    @Override
    public ParcelableObject createLink(ParcelableObject path, ParcelableSerializable type, ParcelableSerializable options,
            ParcelableException exception) {
        return (ParcelableObject) call(3, exception, ParcelableObject.CREATOR, path, type, options);
    }

    @Override
    public void createDirectory(ParcelableObject path, ParcelableSerializable modes, ParcelableException exception) {
        call(4, exception, ParcelableObject.CREATOR, path, modes);
    }

    @Override
    public void deletePath(ParcelableObject link, ParcelableObject existing, ParcelableException exception) {
        call(5, exception, ParcelableObject.CREATOR, link, existing);
    }

    @Override
    public boolean isDirectory(ParcelableObject path, ParcelableException exception) {
        // Boolean.TRUE.equals turns the null from a failed call into false.
        return Boolean.TRUE.equals(call(6, exception, null, path));
    }

    @Override
    public boolean isSameFile(ParcelableObject path, ParcelableObject other, ParcelableException exception) {
        return Boolean.TRUE.equals(call(7, exception, null, path, other));
    }

    @Override
    public RemoteCallback moveAsync(ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options,
            RemoteCallback callback) {
        return (RemoteCallback) call(8, null, RemoteCallback.CREATOR, source, target, options, callback);
    }

    @Override
    public ParcelableDirectoryStream newDirectoryStream(ParcelableObject path, ParcelableObject filter,
            ParcelableException exception) {
        // The returned proxies for streams and channels are rebuilt from the reply by their own
        // CREATOR.
        return (ParcelableDirectoryStream) call(9, exception, ParcelableDirectoryStream.CREATOR, path, filter);
    }

    @Override
    public RemoteSeekableByteChannel newByteChannel(ParcelableObject path, ParcelableSerializable options,
            ParcelableFileAttributes attributes, ParcelableException exception) {
        return (RemoteSeekableByteChannel) call(10, exception, RemoteSeekableByteChannel.CREATOR, path, options, attributes);
    }

    @Override
    public RemotePathObservable newPathObservable(ParcelableObject path, long intervalMillis, ParcelableException exception)
            throws RemoteException {
        // This call is written out by hand because it sends a long and, since it declares
        // RemoteException, lets binder failures propagate instead of filling exception.
        return BinderCalls.call(remote, RemoteFileServiceStub.DESCRIPTOR, IBinder.FIRST_CALL_TRANSACTION + 11, data -> {
            BaseComponent.writeTypedObject(data, path, 0);
            // The interval follows the path, in the order the stub reads them.
            data.writeLong(intervalMillis);
        }, reply -> {
            RemotePathObservable observable = (RemotePathObservable) BaseComponent.readTypedObject(reply,
                    RemotePathObservable.CREATOR);
            BinderCalls.readException(reply, exception);
            return observable;
        });
    }

    @Override
    public RemoteInputStream openInputStream(ParcelableObject path, ParcelableSerializable options,
            ParcelableException exception) {
        return (RemoteInputStream) call(12, exception, RemoteInputStream.CREATOR, path, options);
    }

    @Override
    public ParcelableObject readSymbolicLink(ParcelableObject path, ParcelableException exception) {
        return (ParcelableObject) call(13, exception, ParcelableObject.CREATOR, path);
    }

    @Override
    public void setAttributes(ParcelableObject path, ParcelableFileAttributes attributes, ParcelableException exception) {
        call(14, exception, ParcelableObject.CREATOR, path, attributes);
    }

    @Override
    public ParcelableObject toRealPath(ParcelableObject path, ParcelableException exception) {
        return (ParcelableObject) call(15, exception, ParcelableObject.CREATOR, path);
    }

    @Override
    public RemoteCallback watchPath(ParcelableObject path, String query, long intervalMillis,
            ParcelablePathListConsumer listener, RemoteCallback callback) {
        // A custom writer is used because query and intervalMillis are not Parcelables, and the
        // typed lambda parameter selects the Writer overload over the varargs one.
        return (RemoteCallback) call(16, null, RemoteCallback.CREATOR, (Parcel data) -> {
            BaseComponent.writeTypedObject(data, path, 0);
            data.writeString(query);
            data.writeLong(intervalMillis);
            BaseComponent.writeTypedObject(data, listener, 0);
            BaseComponent.writeTypedObject(data, callback, 0);
        });
    }
}
