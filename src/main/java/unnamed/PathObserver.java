package unnamed;

import java.io.IOException;

/**
 * Watches a path for changes until it is closed; a close before the watch starts keeps it from
 * starting.
 */
public final class PathObserver implements AutoCloseable {
    public final Object lock = new Object();
    public boolean closed;
    public PathObservable observable;

    // MultiTaskRunnable's kind 14 starts the watch off the main thread; the callback runs on the
    // main thread at each change.
    public PathObserver(FileItem2 path, ApkInstaller2 callback) {
        AppExecutors.io.execute(new MultiTaskRunnable(this, path, callback, (byte) 14));
    }

    @Override
    public void close() {
        synchronized (lock) {
            closed = true;
            if (observable != null) {
                try {
                    observable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
