/*
 * Static helpers that find a path's provider through its file system and ask that provider for the
 * path's basic attributes.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;

public final class PathSupport {
    private PathSupport() {
    }

    public static DefaultProvider provider(FileItem2 path) {
        return path.getFileSystem().provider();
    }

    public static BasicFileAttributes readAttributes(FileItem2 path, LinkOption... options) throws IOException {
        // The link options pass through unchanged, so the provider decides whether symbolic links
        // are followed.
        return provider(path).readAttributes(path, BasicFileAttributes.class, options);
    }
}
