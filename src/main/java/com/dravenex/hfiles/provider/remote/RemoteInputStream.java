/*
 * Streams a file across a binder. The side that owns the stream writes a Stub over it into a
 * parcel, and the receiving side's RemoteInputStream calls that binder. Code 1 reads a bounded
 * chunk and code 2 closes. A reply carries the bytes first, for a read, then the far side's
 * failure as an out-parameter, which is thrown here with its own type.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream of a file that the privileged process opened: the far side writes a binder over its
 * stream, and this side reads through it, each read crossing the binder.
 */
public final class RemoteInputStream extends InputStream implements Parcelable {
    public static final String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemoteInputStream";

    public static final Parcelable.Creator<RemoteInputStream> CREATOR = new Parcelable.Creator<RemoteInputStream>() {
        @Override
        public RemoteInputStream createFromParcel(Parcel source) {
            // A received stream has no local stream, only the binder of the sender's Stub.
            return new RemoteInputStream(null, source.readStrongBinder());
        }

        @Override
        public RemoteInputStream[] newArray(int size) {
            return new RemoteInputStream[size];
        }
    };

    public final InputStream localStream;
    public final IBinder remote;

    public RemoteInputStream(InputStream localStream, IBinder remote) {
        this.localStream = localStream;
        this.remote = remote;
    }

    @Override
    public int read() throws IOException {
        byte[] buffer = new byte[1];
        // Masking maps the byte into 0 to 255, so a byte of 0xFF returns 255 rather than the end
        // marker -1.
        return read(buffer, 0, 1) == -1 ? -1 : buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        ParcelableException exception = new ParcelableException();
        byte[] bytes;
        try {
            // The request is capped at MAX_READ, so a read may return fewer bytes than asked. A
            // length of 0 yields an empty array and returns 0.
            bytes = BinderCalls.call(remote, DESCRIPTOR, 1, data -> data.writeInt(Math.min(length, RemoteSeekableByteChannel.MAX_READ)),
                    reply -> {
                        byte[] read = reply.createByteArray();
                        BinderCalls.readException(reply, exception);
                        return read;
                    });
        } catch (RemoteException e) {
            throw new IOException(e);
        }
        // The failure is thrown before the null check, so a failed read is not mistaken for the
        // end of the stream.
        exception.throwIfSet();
        if (bytes == null) {
            return -1;
        }
        System.arraycopy(bytes, 0, buffer, offset, bytes.length);
        return bytes.length;
    }

    @Override
    public void close() throws IOException {
        ParcelableException exception = new ParcelableException();
        try {
            BinderCalls.call(remote, DESCRIPTOR, 2, data -> {
            }, reply -> {
                BinderCalls.readException(reply, exception);
                return null;
            });
        } catch (RemoteException e) {
            throw new IOException(e);
        }
        exception.throwIfSet();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Stub is made on each write, and the receiver gets its binder as remote.
        dest.writeStrongBinder(new Stub(localStream));
    }

    // The far side: code 1 reads up to the given count (null at the end), code 2 closes.
    public static final class Stub extends Binder {
        public final InputStream stream;

        public Stub(InputStream stream) {
            this.stream = stream;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ParcelableException exception = new ParcelableException();
            byte[] bytes = null;
            try {
                if (code == 1) {
                    // The Stub caps the size again, so a caller asking for more than MAX_READ
                    // still gets at most MAX_READ bytes.
                    byte[] buffer = new byte[Math.min(data.readInt(), RemoteSeekableByteChannel.MAX_READ)];
                    int count = stream.read(buffer);
                    bytes = count == -1 ? null : java.util.Arrays.copyOf(buffer, count);
                } else {
                    stream.close();
                }
            } catch (IOException | RuntimeException e) {
                exception.set(e);
            }
            reply.writeNoException();
            // This order, the bytes for a read and then the exception, must match the reader
            // lambdas in read and close.
            if (code == 1) {
                reply.writeByteArray(bytes);
            }
            unnamed.BaseComponent.writeTypedObject(reply, exception, 1);
            return true;
        }
    }
}
