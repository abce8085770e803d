/*
 * Backs tests with a files table in an in-memory SQLite database. onCreate must run before any
 * query or insert, because it is what opens the database. index() walks a folder and sends one row
 * per visible regular file through a ContentResolver, so the rows reach whichever provider that
 * resolver maps the external files URI to. query and insert then read and write that single table
 * whatever URI they are given.
 */
package com.dravenex.hfiles;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.dravenex.hfiles.file.FileItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.Stream;

/**
 * Stands in for MediaStore's files table, which Robolectric's Android lacks: an in-memory SQLite
 * table that rows are put in, or that index() fills with the files of a folder as the media
 * scanner would.
 */
public final class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase database;

    public static void index(ContentResolver resolver, File root) throws IOException {
        // try-with-resources closes the stream that Files.walk keeps open on directories; the
        // filter below drops any path with a part under root that starts with a dot, such as
        // a/.cache/x.jpg, while root's own empty relative path passes and is then dropped because
        // it is not a file.
        try (Stream<java.nio.file.Path> paths = Files.walk(root.toPath())) {
            // Like the scanner, it leaves out hidden files and folders.
            paths.filter(path -> !root.toPath().relativize(path).toString().matches("(.*/)?\\..*"))
                    .map(java.nio.file.Path::toFile).filter(File::isFile).forEach(file -> {
                ContentValues values = new ContentValues();
                values.put("_data", file.getPath());
                values.put("_display_name", file.getName());
                values.put("_size", file.length());
                // MediaStore keeps date_modified in seconds while lastModified gives milliseconds,
                // so, for example, 12345 ms is stored as 12.
                values.put("date_modified", file.lastModified() / 1000);
                values.put("mime_type", FileItem.guessMimeType(file.getName()).value);
                resolver.insert(MediaStore.Files.getContentUri("external"), values);
            });
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty and its
        // rows last only as long as that instance.
        database = SQLiteDatabase.create(null);
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so the id that insert returns is
        // this row's _id.
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The uri is ignored; every query reads the one files table, with selection, args and
        // sortOrder passed straight to SQLite.
        return database.query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id becomes the last path segment, so the third row inserted gives the given
        // uri with /3 appended.
        return ContentUris.withAppendedId(uri, database.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported, and delete and update below change nothing and report zero
        // rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
