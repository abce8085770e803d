/*
 * Lets one process observe a path that another process watches, across a binder. The side that
 * owns the watch builds a Stub around a WatchPathObservable and writes it to a parcel. The side
 * that reads the parcel gets an instance holding only the remote binder and sends transactions to
 * it. addObserver sends code 1 with a RemoteCallback and close sends code 2. Both go through call,
 * which turns a binder failure, or a failure the stub sends back, into an IOException.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.util.RemoteCallback;

import java.io.Closeable;
import java.io.IOException;

import unnamed.RunnableAdapter;
import unnamed.TaskDispatcher;
import unnamed.WatchPathObservable;

/**
 * A watch of a path in the privileged process: each observer that this side adds is called when
 * the path changes there, at most once an interval.
 */
public final class RemotePathObservable implements Closeable, Parcelable {
    public static final String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemotePathObservable";

    public static final Parcelable.Creator<RemotePathObservable> CREATOR = new Parcelable.Creator<RemotePathObservable>() {
        @Override
        public RemotePathObservable createFromParcel(Parcel source) {
            // An instance read from a parcel has no local stub; it reaches the watch only through
            // remote.
            return new RemotePathObservable(null, source.readStrongBinder());
        }

        @Override
        public RemotePathObservable[] newArray(int size) {
            return new RemotePathObservable[size];
        }
    };

    /**
     * Set only on the side that owns the watch, and it is the binder that writeToParcel sends.
     */
    public final Stub localObservable;
    public final IBinder remote;

    public RemotePathObservable(Stub localObservable, IBinder remote) {
        this.localObservable = localObservable;
        this.remote = remote;
    }

    /**
     * The Runnable stays in this process and only the RemoteCallback crosses the binder; when the
     * far side calls that callback, its result is ignored and observer runs.
     */
    public void addObserver(Runnable observer) throws IOException {
        RemoteCallback callback = new RemoteCallback(result -> observer.run());
        call(1, data -> unnamed.BaseComponent.writeTypedObject(data, callback, 0));
    }

    @Override
    public void close() throws IOException {
        call(2, data -> {
        });
    }

    /**
     * The reply lambda only records a failure in exception, and throwIfSet raises it after
     * BinderCalls.call returns. So a RemoteException (wrapped here) and a failure the stub reports
     * both reach the caller as IOException.
     */
    private void call(int code, BinderCalls.Writer writer) throws IOException {
        ParcelableException exception = new ParcelableException();
        try {
            BinderCalls.call(remote, DESCRIPTOR, code, writer, reply -> {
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
        dest.writeStrongBinder(localObservable);
    }

    // The far side: code 1 adds an observer, code 2 closes the watch.
    public static final class Stub extends Binder {
        // The watch of the path on this side; each observer of the other side is told of its
        // changes through TaskDispatcher's kind 27.
        public final WatchPathObservable observable;

        public Stub(LinuxPath path, long intervalMillis) throws IOException {
            observable = new WatchPathObservable(path, intervalMillis);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code falls through to Binder's own handling, which answers the framework's
            // built-in transactions.
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a transaction whose data does not start with DESCRIPTOR, which call writes
            // through BinderCalls.
            data.enforceInterface(DESCRIPTOR);
            ParcelableException exception = new ParcelableException();
            if (code == 1) {
                RemoteCallback observer = (RemoteCallback) unnamed.BaseComponent.readTypedObject(data, RemoteCallback.CREATOR);
                observable.addObserver(new RunnableAdapter(new TaskDispatcher(observer, (byte) 27), (byte) 1));
            } else {
                try {
                    // A failure of close is not thrown over the binder but packed into exception,
                    // so the calling side's throwIfSet raises it there.
                    observable.close();
                } catch (IOException e) {
                    exception.set(e);
                }
            }
            // Every reply holds a no-exception header and then the exception object, even when it
            // is empty, which is the layout readException reads on the calling side.
            reply.writeNoException();
            unnamed.BaseComponent.writeTypedObject(reply, exception, 1);
            return true;
        }
    }
}
