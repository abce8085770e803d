package unnamed;

import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.filelist.FileListNavigator;

/**
 * An archive file as the folder of its entries.
 */
public final class ArchiveFiles {
    private ArchiveFiles() {
    }

    public static FileItem toArchiveRoot(FileItem file) {
        return new FileItem(FileListNavigator.toArchiveRoot(file.path), true, false, 0, file.lastModified);
    }
}
