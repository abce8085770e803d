package unnamed;

import java.io.Closeable;

/** A watch of one path: each observer runs when the path changes, until the watch is closed. */
public interface PathObservable extends Closeable {
    void addObserver(Runnable observer);
}
