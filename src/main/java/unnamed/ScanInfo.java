package unnamed;

/**
 * What a job found in its sources before it starts: how many files, and their size.
 */
public final class ScanInfo {
    public int fileCount;
    public long size;
}
