package com.dravenex.hfiles.provider.remote;

import android.os.RemoteException;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.OpenOption;
import java.nio.file.attribute.FileAttribute;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.RemoteFileService;

/**
 * Local files through the remote file service: each call crosses the binder to the privileged
 * process's provider, and its failure is thrown here as it was thrown there.
 */
public final class RemoteFileSystemProvider {
    public final RemoteServiceHolder holder;

    public RemoteFileSystemProvider(RemoteServiceHolder holder) {
        this.holder = holder;
    }

    private RemoteFileService remote() {
        return (RemoteFileService) holder.binder.get();
    }

    public List<FileItem> list(FileItem2 directory) throws IOException {
        ParcelableException exception = new ParcelableException();
        ParcelableDirectoryStream stream = remote().newDirectoryStream(new ParcelableObject(directory), null, exception);
        exception.throwIfSet();
        return stream.entries;
    }

    // A watch of the path in the privileged process, whose observers hear of each change there.
    public RemotePathObservable observe(FileItem2 path, long intervalMillis) throws IOException {
        ParcelableException exception = new ParcelableException();
        RemotePathObservable observable;
        try {
            observable = remote().newPathObservable(new ParcelableObject(path), intervalMillis, exception);
        } catch (RemoteException e) {
            throw new IOException(e);
        }
        exception.throwIfSet();
        return observable;
    }

    public SeekableByteChannel newByteChannel(FileItem2 path, Set<? extends OpenOption> options) throws IOException {
        ParcelableException exception = new ParcelableException();
        RemoteSeekableByteChannel channel = remote().newByteChannel(new ParcelableObject(path),
                new ParcelableSerializable(new HashSet<>(options)), new ParcelableFileAttributes(new FileAttribute<?>[0]),
                exception);
        exception.throwIfSet();
        return channel;
    }
}
