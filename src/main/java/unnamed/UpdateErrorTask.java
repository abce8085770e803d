package unnamed;

/**
 * Posted by the update check when the server answers with an HTTP error: clears the check's flag,
 * then reports the code as the error.
 */
public final class UpdateErrorTask implements Runnable {
    public final TriResultCallback callback;
    public final int responseCode;
    public final byte kind;

    public UpdateErrorTask(TriResultCallback callback, int responseCode, byte kind) {
        this.callback = callback;
        this.responseCode = responseCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        UpdateUtils.installing = false;
        callback.onResult(null, Boolean.FALSE, "HTTP " + responseCode);
    }
}
