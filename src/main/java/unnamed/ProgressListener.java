package unnamed;

public interface ProgressListener {
    // size is the count of bytes done since the last call.
    void onProgress(long size);
}
