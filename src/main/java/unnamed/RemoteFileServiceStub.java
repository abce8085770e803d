/*
 * Acts as the receiving end of a remote file-provider interface: onTransact reads each incoming
 * call's arguments in order, hands them to the matching method, and writes the outcome back into
 * the reply. Each synchronous method unwraps its paths from ParcelableObject and calls the
 * DefaultProvider delegate inside run. run stores any IOException or RuntimeException in the
 * caller's ParcelableException instead of throwing it. copyAsync, moveAsync and watchPath do their
 * work on AppExecutors.io and return at once with a RemoteCallback that cancels that work. Every
 * reply starts with a no-exception header, then holds the result, then the ParcelableException
 * unless the call was asynchronous.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.remote.ParcelableCopyOptions;
import com.dravenex.hfiles.provider.remote.ParcelableDirectoryStream;
import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.dravenex.hfiles.provider.remote.ParcelableFileAttributes;
import com.dravenex.hfiles.provider.remote.ParcelableObject;
import com.dravenex.hfiles.provider.remote.ParcelablePathListConsumer;
import com.dravenex.hfiles.provider.remote.ParcelableSerializable;
import com.dravenex.hfiles.provider.remote.RemoteFileSystemProvider$CallbackArgs;
import com.dravenex.hfiles.provider.remote.RemoteInputStream;
import com.dravenex.hfiles.provider.remote.RemotePathObservable;
import com.dravenex.hfiles.provider.remote.RemoteSeekableByteChannel;
import com.dravenex.hfiles.util.RemoteCallback;

import java.io.IOException;
import java.nio.file.AccessMode;
import java.nio.file.OpenOption;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Reflection;

/**
 * The far side of RemoteFileService: each call runs on the provider of this process, and its
 * failure goes back in the ParcelableException. The renaming swapped several of the interface's
 * names; each method does what its arguments carry, as its comment says, and the codes follow the
 * interface's order.
 */
public final class RemoteFileServiceStub extends Binder implements RemoteFileService {
    /**
     * The token that enforceInterface checks on every incoming call and that attachInterface
     * registers for local lookups.
     */
    public static final String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemoteFileSystemProvider";

    /**
     * Most calls go to this provider; newPathObservable builds its stub directly and watchPath
     * hands the work to a RemoteOperationTask.
     */
    public final DefaultProvider delegate;

    public RemoteFileServiceStub(DefaultProvider delegate) {
        this.delegate = delegate;
        // Registering this object under DESCRIPTOR lets queryLocalInterface in the same process
        // return it, so local callers skip parceling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A provider call that may throw IOException, so the lambdas below can let it propagate to
     * run.
     */
    private interface Operation {
        Object run() throws IOException;
    }

    /**
     * Returns the operation's value, or null after copying the failure into exception. A null
     * return therefore means either a failed call or a call that returned null, and callers must
     * read exception to tell the two apart. Errors are not caught and still propagate.
     */
    private static Object run(ParcelableException exception, Operation operation) {
        try {
            return operation.run();
        } catch (IOException | RuntimeException e) {
            exception.set(e);
            return null;
        }
    }

    /**
     * Every method calls this inside its lambda, so a value that is not a FileItem2 fails with a
     * ClassCastException that run records, rather than failing the transaction.
     */
    private static FileItem2 path(ParcelableObject path) {
        return (FileItem2) path.value;
    }

    // Runs the call on the IO executor, and hands its outcome to the callback; the callback
    // returned cancels it.
    private static RemoteCallback runAsync(RemoteCallback callback, Operation operation) {
        // The task always delivers, on success too, so the callback fires once per call with an
        // empty exception when nothing failed.
        Future<?> future = AppExecutors.io.submit((Callable<Object>) () -> {
            ParcelableException exception = new ParcelableException();
            run(exception, operation);
            deliver(callback, exception);
            return null;
        });
        // Delivering any result to the returned callback cancels the future with interruption; if
        // the task has already finished, the cancel has no effect.
        return new RemoteCallback(result -> future.cancel(true));
    }

    /**
     * Wraps the exception in CallbackArgs, stores it in a fresh Bundle keyed by that type's Kotlin
     * class, and sends the Bundle through the caller's callback.
     */
    public static void deliver(RemoteCallback callback, ParcelableException exception) {
        Bundle result = new Bundle();
        FileUtils.putArgs(result, new RemoteFileSystemProvider$CallbackArgs(exception),
                Reflection.getOrCreateKotlinClass(RemoteFileSystemProvider$CallbackArgs.class));
        callback.deliverResult(result);
    }

    // The delete.
    @Override
    public void checkAccess(ParcelableObject path, ParcelableException exception) {
        run(exception, () -> {
            delegate.delete(path(path));
            return null;
        });
    }

    @Override
    public RemoteCallback copyAsync(ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options,
            RemoteCallback callback) {
        return runAsync(callback, () -> {
            delegate.copy(path(source), path(target), options.value);
            return null;
        });
    }

    // The creation of a symbolic link at the first path to the second.
    @Override
    public void copyAttributes(ParcelableObject link, ParcelableObject target, ParcelableFileAttributes attributes,
            ParcelableException exception) {
        run(exception, () -> {
            delegate.createSymbolicLink(path(link), path(target), attributes.value);
            return null;
        });
    }

    // The read of a file's attributes.
    @Override
    public ParcelableObject createLink(ParcelableObject path, ParcelableSerializable type, ParcelableSerializable options,
            ParcelableException exception) {
        // readAttributes runs inside run, so a failure leaves attributes null with the cause in
        // exception.
        Object attributes = run(exception, () -> delegate.readAttributes(path(path)));
        // The null return tells the far side to look at the exception, which onTransact writes
        // after this result.
        return attributes != null ? new ParcelableObject(attributes) : null;
    }

    // The access check.
    @Override
    public void createDirectory(ParcelableObject path, ParcelableSerializable modes, ParcelableException exception) {
        run(exception, () -> {
            // The modes arrive as a Serializable, so they are cast back to AccessMode[]; a value
            // of another type becomes a ClassCastException recorded in exception.
            delegate.checkAccess(path(path), (AccessMode[]) modes.value);
            return null;
        });
    }

    // The creation of a hard link at the first path to the second.
    @Override
    public void deletePath(ParcelableObject link, ParcelableObject existing, ParcelableException exception) {
        run(exception, () -> {
            delegate.createLink(path(link), path(existing));
            return null;
        });
    }

    // Whether the file is hidden.
    @Override
    public boolean isDirectory(ParcelableObject path, ParcelableException exception) {
        // Boolean.TRUE.equals turns the null from a failed call into false, so the far side reads
        // false and finds the cause in the exception.
        return Boolean.TRUE.equals(run(exception, () -> delegate.isHidden(path(path))));
    }

    @Override
    public boolean isSameFile(ParcelableObject path, ParcelableObject other, ParcelableException exception) {
        // As above, a failure reads as false with the cause recorded in exception.
        return Boolean.TRUE.equals(run(exception, () -> delegate.isSameFile(path(path), path(other))));
    }

    @Override
    public RemoteCallback moveAsync(ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options,
            RemoteCallback callback) {
        return runAsync(callback, () -> {
            delegate.move(path(source), path(target));
            return null;
        });
    }

    // The folder's entries with their attributes; the filter is this side's, so it is not sent.
    @Override
    public ParcelableDirectoryStream newDirectoryStream(ParcelableObject path, ParcelableObject filter,
            ParcelableException exception) {
        Object entries = run(exception, () -> delegate.list(path(path)));
        // The list is cast unchecked before it is wrapped, so its element type is not tested here.
        return entries != null ? new ParcelableDirectoryStream((java.util.List<com.dravenex.hfiles.file.FileItem>) entries) : null;
    }

    @Override
    public RemoteSeekableByteChannel newByteChannel(ParcelableObject path, ParcelableSerializable options,
            ParcelableFileAttributes attributes, ParcelableException exception) {
        // The options come back as an untyped Serializable and are cast to Set<OpenOption> before
        // the provider opens the channel.
        Object channel = run(exception, () -> delegate.newByteChannel(path(path), (Set<OpenOption>) options.value,
                attributes.value));
        // The channel is only wrapped here; RemoteSeekableByteChannel is what crosses the process
        // boundary.
        return channel != null ? new RemoteSeekableByteChannel((java.nio.channels.SeekableByteChannel) channel) : null;
    }

    @Override
    public RemotePathObservable newPathObservable(ParcelableObject path, long intervalMillis, ParcelableException exception) {
        // The path must be a LinuxPath; any other FileItem2 fails with ClassCastException, which
        // is recorded in exception.
        Object observable = run(exception, () -> new RemotePathObservable.Stub((LinuxPath) path(path), intervalMillis));
        return observable != null ? new RemotePathObservable((RemotePathObservable.Stub) observable, null) : null;
    }

    @Override
    public RemoteInputStream openInputStream(ParcelableObject path, ParcelableSerializable options,
            ParcelableException exception) {
        // The options argument does not reach the provider; only the path is used to open the
        // stream.
        Object stream = run(exception, () -> delegate.newInputStream(path(path)));
        return stream != null ? new RemoteInputStream((java.io.InputStream) stream, null) : null;
    }

    @Override
    public ParcelableObject readSymbolicLink(ParcelableObject path, ParcelableException exception) {
        Object target = run(exception, () -> delegate.readSymbolicLink(path(path)));
        return target != null ? new ParcelableObject(target) : null;
    }

    // The creation of a folder.
    @Override
    public void setAttributes(ParcelableObject path, ParcelableFileAttributes attributes, ParcelableException exception) {
        run(exception, () -> {
            delegate.createDirectory(path(path), attributes.value);
            return null;
        });
    }

    // The file store of the path.
    @Override
    public ParcelableObject toRealPath(ParcelableObject path, ParcelableException exception) {
        // Like the other result calls, this returns null on failure, with the cause in exception.
        Object store = run(exception, () -> delegate.getFileStore(path(path)));
        return store != null ? new ParcelableObject(store) : null;
    }

    // The search: paths under the folder whose names hold the query, handed to the listener in
    // lists at most an interval apart.
    @Override
    public RemoteCallback watchPath(ParcelableObject path, String query, long intervalMillis,
            ParcelablePathListConsumer listener, RemoteCallback callback) {
        // Unlike runAsync, the task receives this stub, the callback and the listener, and does
        // its own reporting; cancellation works the same way through the returned callback.
        Future<?> future = AppExecutors.io.submit(new RemoteOperationTask(this, callback, path, query, intervalMillis, listener));
        return new RemoteCallback(result -> future.cancel(true));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only FIRST_CALL_TRANSACTION through FIRST_CALL_TRANSACTION + 16 are handled here,
        // seventeen codes in all; anything else, such as the framework's interface or ping
        // queries, goes to Binder's own handling.
        if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 16) {
            return super.onTransact(code, data, reply, flags);
        }
        // Reads the interface token the caller wrote first and throws SecurityException if it does
        // not match DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        // One exception object per transaction; the synchronous method fills it and the reply
        // carries it after the result.
        ParcelableException exception = new ParcelableException();
        Object result;
        // Offsets follow the interface's order, and default can only be 16 because the range check
        // above has already rejected every other code.
        switch (code - FIRST_CALL_TRANSACTION) {
            case 0:
                checkAccess(readObject(data), exception);
                result = null;
                break;
            case 1:
                // Java evaluates arguments left to right, so the reads take source, target,
                // options and callback in the order the caller must have written them.
                result = copyAsync(readObject(data), readObject(data), read(data, ParcelableCopyOptions.CREATOR),
                        read(data, RemoteCallback.CREATOR));
                break;
            case 2:
                copyAttributes(readObject(data), readObject(data), read(data, ParcelableFileAttributes.CREATOR), exception);
                result = null;
                break;
            case 3:
                result = createLink(readObject(data), read(data, ParcelableSerializable.CREATOR),
                        read(data, ParcelableSerializable.CREATOR), exception);
                break;
            case 4:
                createDirectory(readObject(data), read(data, ParcelableSerializable.CREATOR), exception);
                result = null;
                break;
            case 5:
                deletePath(readObject(data), readObject(data), exception);
                result = null;
                break;
            case 6:
                result = isDirectory(readObject(data), exception);
                break;
            case 7:
                result = isSameFile(readObject(data), readObject(data), exception);
                break;
            case 8:
                result = moveAsync(readObject(data), readObject(data), read(data, ParcelableCopyOptions.CREATOR),
                        read(data, RemoteCallback.CREATOR));
                break;
            case 9:
                result = newDirectoryStream(readObject(data), readObject(data), exception);
                break;
            case 10:
                result = newByteChannel(readObject(data), read(data, ParcelableSerializable.CREATOR),
                        read(data, ParcelableFileAttributes.CREATOR), exception);
                break;
            case 11:
                // The interval is a raw long written between the path and the end of the call's
                // arguments.
                result = newPathObservable(readObject(data), data.readLong(), exception);
                break;
            case 12:
                result = openInputStream(readObject(data), read(data, ParcelableSerializable.CREATOR), exception);
                break;
            case 13:
                result = readSymbolicLink(readObject(data), exception);
                break;
            case 14:
                setAttributes(readObject(data), read(data, ParcelableFileAttributes.CREATOR), exception);
                result = null;
                break;
            case 15:
                result = toRealPath(readObject(data), exception);
                break;
            default:
                // The query is a plain string and the interval a raw long, both read in place
                // between the path and the listener.
                result = watchPath(readObject(data), data.readString(), data.readLong(),
                        read(data, ParcelablePathListConsumer.CREATOR), read(data, RemoteCallback.CREATOR));
                break;
        }
        // The header always says success; provider failures reach the caller only through the
        // ParcelableException written below.
        reply.writeNoException();
        // A Boolean is written as an int, so an isSameFile call that returns true puts 1 in the
        // reply and one that returns false puts 0.
        if (result instanceof Boolean) {
            reply.writeInt((Boolean) result ? 1 : 0);
        } else if (result instanceof android.os.Parcelable || result == null) {
            // Void calls leave result null and so still write a typed null here; a delete call's
            // reply is header, typed null, then the exception. Flag 1 is
            // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
            BaseComponent.writeTypedObject(reply, (android.os.Parcelable) result, 1);
        }
        // The asynchronous calls report through their callback, so they carry no exception.
        if (!(result instanceof RemoteCallback)) {
            // A RemoteCallback result is itself written as the call's value above, and the
            // asynchronous work reports its failure through deliver instead.
            BaseComponent.writeTypedObject(reply, exception, 1);
        }
        // Returning true tells Binder that this stub handled the code.
        return true;
    }

    private static ParcelableObject readObject(Parcel data) {
        return read(data, ParcelableObject.CREATOR);
    }

    private static <T> T read(Parcel data, android.os.Parcelable.Creator<T> creator) {
        // The cast to T is unchecked; the creator decides the type that is actually built.
        return (T) BaseComponent.readTypedObject(data, creator);
    }
}
