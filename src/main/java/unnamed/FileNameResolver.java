package unnamed;

import com.dravenex.hfiles.file.FileItem;

/**
 * The MIME type of a file: a folder's, or the one its name's extension gives.
 */
public final class FileNameResolver {
    public static final FileNameResolver INSTANCE = new FileNameResolver();

    private FileNameResolver() {
    }

    public static String resolveMimeType(FileItem2 file, MediaSourceInfo info) {
        if (info.isDirectory()) {
            return FileItem.DIRECTORY.value;
        }
        return FileItem.guessMimeType(file.names.isEmpty() ? "" : file.names.get(file.names.size() - 1)).value;
    }
}
