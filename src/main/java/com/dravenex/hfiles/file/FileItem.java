/*
 * Describes one file for listing: its path, kind, size, modification time and a MIME type worked
 * out from its name. load reads a local file's attributes through the Linux file system and, for a
 * folder, counts its entries to fill size. The constructor then picks the MIME type from the name.
 * Two items are equal when their paths are, so sets and maps key on path alone.
 */
package com.dravenex.hfiles.file;

import android.webkit.MimeTypeMap;

import unnamed.AcceptAllFilter;
import unnamed.FileItem2;
import unnamed.HFilesUtil;
import unnamed.LinuxDirectoryStream;
import com.dravenex.hfiles.provider.linux.LinuxFileSystem;
import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.linux.syscall.StructStat;

import java.io.IOException;
import java.util.Locale;

/**
 * A file as the list shows it: its path, what it is, its size and time, and its MIME type. A
 * folder's size is the number of its entries, or -1 when they can't be read.
 */
public final class FileItem implements java.io.Serializable {
    /**
     * Folders always get this type, without their name being looked at.
     */
    public static final MimeType DIRECTORY = new MimeType("inode/directory");
    /**
     * Fallback when a name yields no type, or one that fails the validity check.
     */
    public static final MimeType GENERIC = new MimeType("application/octet-stream");

    public final FileItem2 path;
    public final boolean isDirectory;
    public final boolean isSymbolicLink;
    public final long size;
    public final long lastModified;
    public final MimeType mimeType;

    public FileItem(FileItem2 path, boolean isDirectory, boolean isSymbolicLink, long size, long lastModified) {
        this.path = path;
        this.isDirectory = isDirectory;
        this.isSymbolicLink = isSymbolicLink;
        this.size = size;
        this.lastModified = lastModified;
        this.mimeType = isDirectory ? DIRECTORY : guessMimeType(getName());
    }

    // Reads the attributes of a local file; a folder's entries are counted.
    public static FileItem load(LinuxPath path) throws IOException {
        StructStat stat = LinuxFileSystem.INSTANCE.readAttributes(path);
        // The file-type bits of st_mode are masked out and compared with the link type.
        boolean link = (stat.st_mode & StructStat.S_IFMT) == StructStat.S_IFLNK;
        // A link counts as a folder when its target is one, asked through java.io.File, which
        // follows links.
        boolean directory = stat.isDirectory() || link && path.toFile().isDirectory();
        long size = stat.st_size;
        if (directory) {
            // Counting starts at 0, so a folder with three entries gets size 3. Any failure
            // midway, including a runtime error from the iterator, gives -1 rather than a partial
            // count.
            size = 0;
            try (LinuxDirectoryStream stream = LinuxFileSystem.INSTANCE.newDirectoryStream(path, AcceptAllFilter.INSTANCE)) {
                for (LinuxPath ignored : stream) {
                    size++;
                }
            } catch (IOException | RuntimeException e) {
                size = -1;
            }
        }
        return new FileItem(path, directory, link, size, stat.st_mtime_ms);
    }

    public String getName() {
        // A path with no names is the root and is shown as "/".
        return path.names.isEmpty() ? "/" : path.names.get(path.names.size() - 1);
    }

    public static MimeType guessMimeType(String name) {
        int dot = name.lastIndexOf('.');
        // The extension is the text after the last dot, lowercased: "Photo.JPG" gives "jpg", and a
        // name with no dot gives no extension.
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        // The platform map is tried first; the JDK's guess from the name is used only when the map
        // knows nothing.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = java.net.URLConnection.guessContentTypeFromName(name);
        }
        // A type is wrapped only if it passes the validity check, which MimeType's constructor
        // requires; anything else becomes GENERIC.
        return type != null && HFilesUtil.isValidMimeType(type) ? new MimeType(type) : GENERIC;
    }

    public boolean isArchive() {
        return isArchiveType(mimeType.value);
    }

    public static boolean isArchiveType(String type) {
        // The comparison is exact, so a type with parameters or different letter case doesn't
        // match.
        return type.equals("application/zip") || type.equals("application/x-tar") || type.equals("application/java-archive")
                || type.equals("application/x-7z-compressed") || type.equals("application/gzip")
                || type.equals("application/x-gtar") || type.equals("application/vnd.android.package-archive");
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores size, time and type, in line with hashCode.
        return other instanceof FileItem && path.equals(((FileItem) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
