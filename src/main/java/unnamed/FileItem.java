package unnamed;

/**
 * A file as the list shows it: its path, what it is, its size and time.
 */
public final class FileItem {
    public final FileItem2 path;
    public final boolean isDirectory;
    public final boolean isSymbolicLink;
    public final long size;
    public final long lastModified;

    public FileItem(FileItem2 path, boolean isDirectory, boolean isSymbolicLink, long size, long lastModified) {
        this.path = path;
        this.isDirectory = isDirectory;
        this.isSymbolicLink = isSymbolicLink;
        this.size = size;
        this.lastModified = lastModified;
    }

    public String getName() {
        return path.names.isEmpty() ? "/" : path.names.get(path.names.size() - 1);
    }
}
