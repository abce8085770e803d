package unnamed;

/**
 * The folders and files counted directly inside a folder.
 */
public final class ScanResult {
    public final int directoryCount;
    public final int fileCount;

    public ScanResult(int directoryCount, int fileCount) {
        this.directoryCount = directoryCount;
        this.fileCount = fileCount;
    }
}
