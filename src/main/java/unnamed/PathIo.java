/*
 * Both openers first pass the path through toLocalPath, so a path of any other file system fails
 * with UnsupportedOperationException before anything is opened; the local path then goes to the
 * JDK's FileChannel or Files.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Opens paths for reading. Only local paths can be opened here.
 */
public final class PathIo {
    public static SeekableByteChannel newByteChannel(FileItem2 path) throws IOException {
        return FileChannel.open(toLocalPath(path), StandardOpenOption.READ);
    }

    public static PathInputStream newInputStream(FileItem2 path) throws IOException {
        return new PathInputStream(path, Files.newInputStream(toLocalPath(path)));
    }

    public static Path toLocalPath(FileItem2 path) {
        // Compared by equals with the single default file-system instance; the message carries the
        // path's URI so the refused path can be seen.
        if (!path.fileSystem.equals(DefaultFileSystem.INSTANCE)) {
            throw new UnsupportedOperationException("Not a local path: " + path.toUri());
        }
        // Rebuilt from the path's string form, so the JDK resolves it on its own default file
        // system.
        return Paths.get(path.toString());
    }
}
