package unnamed;

/**
 * How far a job has come against what its scan found: the files and bytes done so far, and the
 * folder they go to.
 */
public class ProgressListener {
    public final ScanInfo scanInfo;
    public final FileItem2 target;
    public int transferredFileCount;
    public long transferredSize;

    public ProgressListener(ScanInfo scanInfo, FileItem2 target) {
        this.scanInfo = scanInfo;
        this.target = target;
    }

    // size is the count of bytes done since the last call.
    public void onProgress(long size) {
        transferredSize += size;
    }
}
