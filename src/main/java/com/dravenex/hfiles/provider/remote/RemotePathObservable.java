package com.dravenex.hfiles.provider.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dravenex.hfiles.provider.linux.LinuxFileSystem;
import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.util.RemoteCallback;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.EventPoller;
import unnamed.LinuxFileSystemHandle;

/**
 * A watch of a path in the privileged process: each observer that this side adds is called when
 * the path changes there, at most once an interval.
 */
public final class RemotePathObservable implements Closeable, Parcelable {
    public static final String DESCRIPTOR = "com.dravenex.hfiles.provider.remote.IRemotePathObservable";

    public static final Parcelable.Creator<RemotePathObservable> CREATOR = new Parcelable.Creator<RemotePathObservable>() {
        @Override
        public RemotePathObservable createFromParcel(Parcel source) {
            return new RemotePathObservable(null, source.readStrongBinder());
        }

        @Override
        public RemotePathObservable[] newArray(int size) {
            return new RemotePathObservable[size];
        }
    };

    public final Stub localObservable;
    public final IBinder remote;

    public RemotePathObservable(Stub localObservable, IBinder remote) {
        this.localObservable = localObservable;
        this.remote = remote;
    }

    public void addObserver(Runnable observer) throws IOException {
        RemoteCallback callback = new RemoteCallback(result -> observer.run());
        call(1, data -> unnamed.BaseComponent.writeTypedObject(data, callback, 0));
    }

    @Override
    public void close() throws IOException {
        call(2, data -> {
        });
    }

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
        public final ArrayList<RemoteCallback> observers = new ArrayList<>();
        public final LinuxFileSystemHandle watchService;

        public Stub(LinuxPath path, long intervalMillis) throws IOException {
            watchService = LinuxFileSystem.INSTANCE.newWatchService();
            watchService.register(path);
            Thread poller = new Thread(() -> poll(intervalMillis), "RemotePathObservable");
            poller.setDaemon(true);
            poller.start();
        }

        private void poll(long intervalMillis) {
            try {
                while (true) {
                    EventPoller key = watchService.take();
                    key.pollEvents();
                    key.reset();
                    ArrayList<RemoteCallback> current;
                    synchronized (observers) {
                        current = new ArrayList<>(observers);
                    }
                    for (RemoteCallback observer : current) {
                        observer.deliverResult(new Bundle());
                    }
                    Thread.sleep(intervalMillis);
                }
            } catch (InterruptedException | java.nio.file.ClosedWatchServiceException e) {
                // Closed.
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ParcelableException exception = new ParcelableException();
            if (code == 1) {
                RemoteCallback observer = (RemoteCallback) unnamed.BaseComponent.readTypedObject(data, RemoteCallback.CREATOR);
                synchronized (observers) {
                    observers.add(observer);
                }
            } else {
                try {
                    watchService.close();
                } catch (IOException e) {
                    exception.set(e);
                }
            }
            reply.writeNoException();
            unnamed.BaseComponent.writeTypedObject(reply, exception, 1);
            return true;
        }
    }
}
