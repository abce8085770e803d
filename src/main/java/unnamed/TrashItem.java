package unnamed;

/**
 * A file or folder in the trash: its name in the trash folder and its path there, where it came
 * from, when it was moved, and its name and size then.
 */
public final class TrashItem {
    public final String trashName;
    public final FileItem2 path;
    public final String originalPath;
    public final long deletedAt;
    public final String name;
    public final long size;
    public final boolean isDirectory;

    public TrashItem(String trashName, FileItem2 path, String originalPath, long deletedAt, String name, long size,
            boolean isDirectory) {
        this.trashName = trashName;
        this.path = path;
        this.originalPath = originalPath;
        this.deletedAt = deletedAt;
        this.name = name;
        this.size = size;
        this.isDirectory = isDirectory;
    }
}
