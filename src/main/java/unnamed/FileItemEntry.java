package unnamed;

/**
 * A breadcrumb of a plain path.
 */
public final class FileItemEntry {
    public final FileItem2 path;
    public final byte kind;

    public FileItemEntry(FileItem2 path, byte kind) {
        this.path = path;
        this.kind = kind;
    }
}
