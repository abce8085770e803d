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
