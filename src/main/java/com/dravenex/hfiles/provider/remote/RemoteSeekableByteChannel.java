/*
 * Carries a SeekableByteChannel across a binder. The owning process builds an instance on its
 * local channel and writes a RemoteSeekableByteChannelStub for it into a parcel. The reading
 * process gets an instance on a Proxy, and each channel method becomes one transaction. Every
 * remote method takes a ParcelableException out-parameter that the far side or the proxy fills,
 * and each channel method calls throwIfSet right after the call, so failures surface as
 * IOException. The closed flag lives only on the calling side.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SeekableByteChannel;

import unnamed.RemoteFileService2;
import unnamed.ForceableChannel;
import unnamed.RemoteSeekableByteChannelStub;

/**
 * A seekable channel of a file that the privileged process opened. The far side writes its stub;
 * this side reads a proxy, and each call crosses the binder. Reads go 1,000,000 bytes at most at a
 * time, the most the stub accepts.
 */
public final class RemoteSeekableByteChannel implements SeekableByteChannel, ForceableChannel, Parcelable {
    /**
     * Bounds the array that read allocates and whose length it sends, so a large buffer is filled
     * in pieces of at most this size.
     */
    public static final int MAX_READ = 1_000_000;

    public static final Parcelable.Creator<RemoteSeekableByteChannel> CREATOR = new Parcelable.Creator<RemoteSeekableByteChannel>() {
        @Override
        public RemoteSeekableByteChannel createFromParcel(Parcel source) {
            return new RemoteSeekableByteChannel(new Proxy(source.readStrongBinder()));
        }

        @Override
        public RemoteSeekableByteChannel[] newArray(int size) {
            return new RemoteSeekableByteChannel[size];
        }
    };

    /**
     * Exactly one of the two fields is set: localChannel on the side that writes the parcel,
     * remoteChannel on the side that reads it. The channel methods use remoteChannel and
     * writeToParcel uses localChannel, so each instance serves one of the two roles.
     */
    public final SeekableByteChannel localChannel;
    public final RemoteFileService2 remoteChannel;
    private boolean closed;

    public RemoteSeekableByteChannel(SeekableByteChannel localChannel) {
        this.localChannel = localChannel;
        this.remoteChannel = null;
    }

    public RemoteSeekableByteChannel(RemoteFileService2 remoteChannel) {
        this.localChannel = null;
        this.remoteChannel = remoteChannel;
    }

    @Override
    public int read(ByteBuffer destination) throws IOException {
        ensureOpen();
        // Example: with 3,000,000 bytes remaining, 1,000,000 are asked for and the caller loops
        // for the rest; with 0 remaining, an empty array's length is sent.
        byte[] bytes = new byte[Math.min(destination.remaining(), MAX_READ)];
        ParcelableException exception = new ParcelableException();
        int count;
        try {
            // writeBytes is the read: the renaming swapped the names of the pair.
            count = remoteChannel.writeBytes(bytes, exception);
        } catch (RemoteException e) {
            throw new IOException(e);
        }
        exception.throwIfSet();
        // Only a positive count is copied in; zero or a negative count leaves destination
        // untouched and is returned as is.
        if (count > 0) {
            destination.put(bytes, 0, count);
        }
        return count;
    }

    @Override
    public int write(ByteBuffer source) throws IOException {
        ensureOpen();
        byte[] bytes = new byte[source.remaining()];
        // Copies through a duplicate so source's position does not move before the far side says
        // how many bytes it took.
        source.duplicate().get(bytes);
        ParcelableException exception = new ParcelableException();
        int count;
        try {
            count = remoteChannel.readBytes(bytes, exception);
        } catch (RemoteException e) {
            throw new IOException(e);
        }
        exception.throwIfSet();
        // Advances by the count taken, not by the bytes sent: with position 10 and 100 bytes
        // remaining, a count of 60 leaves position at 70.
        source.position(source.position() + count);
        return count;
    }

    @Override
    public long position() throws IOException {
        ensureOpen();
        ParcelableException exception = new ParcelableException();
        // The value comes from the proxy's getSize, code FIRST_CALL_TRANSACTION + 2. On a binder
        // failure the proxy returns 0, but throwIfSet throws before that 0 is returned.
        long position = remoteChannel.getSize(exception);
        exception.throwIfSet();
        return position;
    }

    @Override
    public SeekableByteChannel position(long newPosition) throws IOException {
        ensureOpen();
        ParcelableException exception = new ParcelableException();
        // The new position goes as a long through writeAt, code FIRST_CALL_TRANSACTION + 3.
        remoteChannel.writeAt(newPosition, exception);
        exception.throwIfSet();
        return this;
    }

    @Override
    public long size() throws IOException {
        ensureOpen();
        ParcelableException exception = new ParcelableException();
        // The value comes from the proxy's getOffset, code FIRST_CALL_TRANSACTION + 4, and a
        // binder failure is handled the same way as in position().
        long size = remoteChannel.getOffset(exception);
        exception.throwIfSet();
        return size;
    }

    @Override
    public SeekableByteChannel truncate(long size) throws IOException {
        ensureOpen();
        ParcelableException exception = new ParcelableException();
        // The new size goes as a long through seekTo, code FIRST_CALL_TRANSACTION + 5.
        remoteChannel.seekTo(size, exception);
        exception.throwIfSet();
        return this;
    }

    public void force(boolean metaData) throws IOException {
        ensureOpen();
        ParcelableException exception = new ParcelableException();
        // The flag crosses as an int, 1 for true and 0 for false.
        remoteChannel.setCompleted(metaData, exception);
        exception.throwIfSet();
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // The flag is set before the remote call, so a failed close still leaves this side closed,
        // and a second close returns at once without calling again.
        closed = true;
        ParcelableException exception = new ParcelableException();
        remoteChannel.notifyError(exception);
        exception.throwIfSet();
    }

    private void ensureOpen() throws ClosedChannelException {
        if (closed) {
            throw new ClosedChannelException();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write makes a new stub, and each stub wraps the same localChannel.
        dest.writeStrongBinder(new RemoteSeekableByteChannelStub(localChannel));
    }

    /**
     * The calling side of IRemoteSeekableByteChannel. Each method sends the code whose case in
     * RemoteSeekableByteChannelStub calls the stub's method of the same name: readBytes (the write)
     * goes as code 1, writeBytes (the read) as code 0, and so on. A binder failure of the methods
     * that declare no RemoteException comes back as an IOException in their out-parameter.
     */
    public static final class Proxy implements RemoteFileService2 {
        public static final String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemoteSeekableByteChannel";
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public int readBytes(byte[] buffer, ParcelableException exception) throws RemoteException {
            // Sends the bytes to be written; the reply holds the count the far side took and then
            // the exception.
            return BinderCalls.call(remote, DESCRIPTOR, IBinder.FIRST_CALL_TRANSACTION + 1, data -> data.writeByteArray(buffer),
                    reply -> {
                        int count = reply.readInt();
                        BinderCalls.readException(reply, exception);
                        return count;
                    });
        }

        @Override
        public int writeBytes(byte[] buffer, ParcelableException exception) throws RemoteException {
            // Only the length goes out. The reply carries the count, then the bytes, then the
            // exception, and is read in that order; readByteArray fills buffer and needs the sent
            // array to have buffer's length.
            return BinderCalls.call(remote, DESCRIPTOR, IBinder.FIRST_CALL_TRANSACTION, data -> data.writeInt(buffer.length),
                    reply -> {
                        int count = reply.readInt();
                        reply.readByteArray(buffer);
                        BinderCalls.readException(reply, exception);
                        return count;
                    });
        }

        @Override
        public long getSize(ParcelableException exception) {
            return callLong(IBinder.FIRST_CALL_TRANSACTION + 2, exception);
        }

        @Override
        public void writeAt(long position, ParcelableException exception) {
            call(IBinder.FIRST_CALL_TRANSACTION + 3, data -> data.writeLong(position), exception);
        }

        @Override
        public long getOffset(ParcelableException exception) {
            return callLong(IBinder.FIRST_CALL_TRANSACTION + 4, exception);
        }

        @Override
        public void seekTo(long size, ParcelableException exception) {
            call(IBinder.FIRST_CALL_TRANSACTION + 5, data -> data.writeLong(size), exception);
        }

        @Override
        public void setCompleted(boolean metaData, ParcelableException exception) {
            call(IBinder.FIRST_CALL_TRANSACTION + 6, data -> data.writeInt(metaData ? 1 : 0), exception);
        }

        @Override
        public void notifyError(ParcelableException exception) {
            call(IBinder.FIRST_CALL_TRANSACTION + 7, data -> {
            }, exception);
        }

        /**
         * Serves the two getters that send no arguments and return a long. A binder failure
         * becomes an IOException in exception and 0 is returned, which the channel discards when
         * throwIfSet throws.
         */
        private long callLong(int code, ParcelableException exception) {
            try {
                return BinderCalls.call(remote, DESCRIPTOR, code, data -> {
                }, reply -> {
                    long value = reply.readLong();
                    BinderCalls.readException(reply, exception);
                    return value;
                });
            } catch (RemoteException e) {
                exception.set(new IOException(e));
                return 0;
            }
        }

        /**
         * Like callLong but without a result: a binder failure is reported only through exception,
         * never thrown.
         */
        private void call(int code, BinderCalls.Writer writer, ParcelableException exception) {
            try {
                BinderCalls.call(remote, DESCRIPTOR, code, writer, reply -> {
                    BinderCalls.readException(reply, exception);
                    return null;
                });
            } catch (RemoteException e) {
                exception.set(new IOException(e));
            }
        }
    }
}
