package com.dravenex.hfiles.file;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.io.FileNotFoundException;
import java.net.URI;

import unnamed.FileItem2;
import unnamed.FileSystemProviders;

/**
 * Lets other apps read the app's files: a content URI holds the file's own URI, and opening it
 * gives a descriptor of the file.
 */
public final class FileProvider extends ContentProvider {
    public static final String AUTHORITY = "com.dravenex.hfiles.file_provider";

    public static Uri getUri(FileItem2 path) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(path.toUri().toString()).build();
    }

    public static FileItem2 getPath(Uri uri) {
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
        return FileItem.guessMimeType(path.names.isEmpty() ? "" : path.names.get(path.names.size() - 1)).value;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        FileItem2 path = getPath(uri);
        MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
        String name = path.names.isEmpty() ? "" : path.names.get(path.names.size() - 1);
        cursor.addRow(new Object[] { name, path instanceof LinuxPath ? ((LinuxPath) path).toFile().length() : null });
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        FileItem2 path = getPath(uri);
        if (path instanceof LinuxPath) {
            return ParcelFileDescriptor.open(((LinuxPath) path).toFile(), ParcelFileDescriptor.parseMode(mode));
        }
        throw new FileNotFoundException("Can't open " + path.toUri());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
