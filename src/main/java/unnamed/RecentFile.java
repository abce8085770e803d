package unnamed;

/**
 * A file that MediaStore knows of: its row id, name, path, size, when it was last changed (in
 * milliseconds) and MIME type.
 */
public final class RecentFile {
    public final long id;
    public final String name;
    public final FileItem2 location;
    public final long size;
    public final long timestamp;
    public final String mimeType;

    public RecentFile(long id, String name, FileItem2 location, long size, long timestamp, String mimeType) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.size = size;
        this.timestamp = timestamp;
        this.mimeType = mimeType;
    }
}
