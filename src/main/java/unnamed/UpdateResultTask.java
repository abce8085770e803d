package unnamed;

/**
 * Posted by the update check with the newest release it found: clears the check's flag, then
 * reports the release and whether it is newer than this version.
 */
public final class UpdateResultTask implements Runnable {
    public final byte kind;
    public final TriResultCallback callback;
    public final ReleaseInfo release;
    public final boolean isNew;

    public UpdateResultTask(byte kind, TriResultCallback callback, ReleaseInfo release, boolean isNew) {
        this.kind = kind;
        this.callback = callback;
        this.release = release;
        this.isNew = isNew;
    }

    @Override
    public void run() {
        UpdateUtils.installing = false;
        callback.onResult(release, isNew, null);
    }
}
