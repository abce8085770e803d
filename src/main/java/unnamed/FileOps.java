package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * File operations on the app's paths. Only local paths can be used here, as PathIo opens them.
 */
public final class FileOps {
    private FileOps() {
    }

    public static long size(FileItem2 path, LinkOption... options) throws IOException {
        return PathSupport.readAttributes(path, options).size();
    }

    public static boolean exists(FileItem2 path, LinkOption... options) {
        return Files.exists(PathIo.toLocalPath(path), options);
    }

    public static TimestampValue getLastModifiedTime(FileItem2 path, LinkOption... options) throws IOException {
        return new TimestampValue(PathSupport.readAttributes(path, options).lastModifiedTime().toMillis(),
                TimeUnit.MILLISECONDS, null);
    }

    public static Object getAttributeView(FileItem2 path, Class<?> type, LinkOption... options) {
        return PathSupport.provider(path).getAttributeView(path, type, options);
    }

    // Throws UnsupportedOperationException where the file system has no owners.
    public static Object getOwner(FileItem2 path, LinkOption... options) throws IOException {
        OwnerProvider view = (OwnerProvider) getAttributeView(path, OwnerProvider.class, options);
        if (view == null) {
            throw new UnsupportedOperationException();
        }
        return view.getOwner();
    }

    // The names in a folder, as relative paths.
    public static List<FileItem2> listEntries(FileItem2 directory) throws IOException {
        ArrayList<FileItem2> entries = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(PathIo.toLocalPath(directory))) {
            for (Path entry : stream) {
                entries.add(directory.fileSystem.getPath(entry.getFileName().toString()));
            }
        }
        return entries;
    }

    public static InputStream newInputStream(FileItem2 path) throws IOException {
        return PathIo.newInputStream(path);
    }

    public static OutputStream newOutputStream(FileItem2 path) throws IOException {
        return Files.newOutputStream(PathIo.toLocalPath(path));
    }

    public static SeekableByteChannel newByteChannel(FileItem2 path, OpenOption... options) throws IOException {
        return Files.newByteChannel(PathIo.toLocalPath(path), options);
    }

    public static void createDirectory(FileItem2 path) throws IOException {
        Files.createDirectory(PathIo.toLocalPath(path));
    }

    public static void delete(FileItem2 path) throws IOException {
        Files.delete(PathIo.toLocalPath(path));
    }

    public static void move(FileItem2 source, FileItem2 target) throws IOException {
        Files.move(PathIo.toLocalPath(source), PathIo.toLocalPath(target));
    }
}
