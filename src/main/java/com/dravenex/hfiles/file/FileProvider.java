/*
 * Exposes the app's files to other apps through content URIs. getUri packs a file's own URI into
 * the single path segment of a content URI, and getPath reverses this, finding the file system
 * provider by the URI's scheme. getType and query answer from the name alone, with a size only for
 * local paths. openFile gives a direct descriptor for a local file when the remote service is off.
 * Otherwise it gives a proxy descriptor whose calls are served from a byte channel on one shared
 * handler thread.
 */
package com.dravenex.hfiles.file;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.provider.OpenableColumns;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.remote.RemoteFileSystemProvider;
import com.dravenex.hfiles.provider.remote.RemoteServiceHolder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.StandardOpenOption;
import java.util.EnumSet;
import java.util.Set;

import unnamed.FileItem2;
import unnamed.ForceableChannel;
import unnamed.FileOps;
import unnamed.FileSystemProviders;
import unnamed.ProxyDescriptorCallback;
import unnamed.ProxyFileState;
import unnamed.SizedChannel;

/**
 * Lets other apps read the app's files: a content URI holds the file's own URI, and opening it
 * gives a descriptor of the file.
 */
public final class FileProvider extends ContentProvider {
    public static final String AUTHORITY = "com.dravenex.hfiles.file_provider";

    public static Uri getUri(FileItem2 path) {
        // appendPath encodes the whole file URI, slashes included, as one segment, which is why
        // getPath reads it back from segment 0.
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(path.toUri().toString()).build();
    }

    public static FileItem2 getPath(Uri uri) {
        // getPathSegments decodes the segment, giving back the file URI string.
        URI fileUri = URI.create(uri.getPathSegments().get(0));
        return FileSystemProviders.forScheme(fileUri.getScheme()).getPath(fileUri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        FileItem2 path = getPath(uri);
        // Only the last name decides the type; the file's contents are not read.
        return FileItem.guessMimeType(path.names.isEmpty() ? "" : path.names.get(path.names.size() - 1)).value;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        FileItem2 path = getPath(uri);
        MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
        String name = path.names.isEmpty() ? "" : path.names.get(path.names.size() - 1);
        // The size column is filled only for local paths, from java.io.File.length; other paths
        // report null.
        cursor.addRow(new Object[] { name, path instanceof LinuxPath ? ((LinuxPath) path).toFile().length() : null });
        return cursor;
    }

    // Calls on proxy descriptors come in on this thread.
    private static Handler proxyHandler;

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        FileItem2 path = getPath(uri);
        // parseMode turns strings such as "r", "w", "rw" or "rwt" into ParcelFileDescriptor mode
        // bits.
        int fdMode = ParcelFileDescriptor.parseMode(mode);
        RemoteServiceHolder remote = RemoteServiceHolder.INSTANCE;
        // A direct descriptor needs both a local path and a disabled remote service; it then
        // refers to the file itself.
        if (path instanceof LinuxPath && !remote.isEnabled()) {
            return ParcelFileDescriptor.open(((LinuxPath) path).toFile(), fdMode);
        }
        // Other files, and local ones that the privileged process opens, are served through a proxy
        // descriptor over their channel.
        Set<StandardOpenOption> options = EnumSet.of(StandardOpenOption.READ);
        // MODE_READ_WRITE contains the write-only bit, so both "w" and "rw" add WRITE, while READ
        // stays in the set. Truncation is honoured only together with writing.
        if ((fdMode & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0) {
            options.add(StandardOpenOption.WRITE);
            if ((fdMode & ParcelFileDescriptor.MODE_TRUNCATE) != 0) {
                options.add(StandardOpenOption.TRUNCATE_EXISTING);
            }
        }
        try {
            // Local paths go through the remote provider here, since the direct case returned
            // above; every other scheme uses its own provider.
            SeekableByteChannel channel = path instanceof LinuxPath ? new RemoteFileSystemProvider(remote).newByteChannel(path, options)
                    : FileOps.provider(path).newByteChannel(path, options);
            // A file that is only read keeps its size, so it is asked for once.
            if (fdMode == ParcelFileDescriptor.MODE_READ_ONLY && !(channel instanceof ForceableChannel)) {
                channel = new SizedChannel(channel);
            }
            // The handler thread is created on first need, once per process, under the class lock
            // so two opens running at once cannot start two threads.
            synchronized (FileProvider.class) {
                if (proxyHandler == null) {
                    HandlerThread thread = new HandlerThread("FileProvider");
                    thread.start();
                    proxyHandler = new Handler(thread.getLooper());
                }
            }
            // The platform sends the descriptor's calls to the callback on proxyHandler's thread,
            // and ProxyFileState holds the channel they work on.
            return getContext().getSystemService(StorageManager.class).openProxyFileDescriptor(fdMode,
                    new ProxyDescriptorCallback(new ProxyFileState(channel)), proxyHandler);
        } catch (IOException | RuntimeException e) {
            // I/O and runtime failures both surface as FileNotFoundException, the checked
            // exception openFile may throw, with the original kept as the cause.
            throw (FileNotFoundException) new FileNotFoundException("Can't open " + path.toUri()).initCause(e);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Files can only be read through this provider: inserting, deleting and updating rows are
        // refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
