/*
 * Immutable value pairing a file target with a path string and a flag saying whether that path is
 * a directory.
 */
package unnamed;

public final class FileRequest {
    public final FileTarget target;
    public final String path;
    public final boolean isDirectory;

    public FileRequest(FileTarget target, String path, boolean isDirectory) {
        this.target = target;
        this.path = path;
        this.isDirectory = isDirectory;
    }
}
