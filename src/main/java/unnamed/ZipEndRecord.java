package unnamed;

/** A zip's end of central directory: how many entries, its comment's length, where the directory starts. */
public final class ZipEndRecord {
    public final long entryCount;
    public final int commentLength;
    public final long centralDirectoryOffset;

    public ZipEndRecord(long entryCount, int commentLength, long centralDirectoryOffset) {
        this.entryCount = entryCount;
        this.commentLength = commentLength;
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
}
