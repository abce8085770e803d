package unnamed;

import java.io.Closeable;
import java.nio.file.ClosedWatchServiceException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A watch service: keys with events queue themselves in readyKeys, and take() hands them out.
 */
public abstract class EventDispatcher implements Closeable {
    // Queued on close, so that a take() waiting then learns of it.
    private static final EventPoller CLOSED = new EventPoller() {
        @Override
        public java.util.List pollEvents() {
            return java.util.Collections.emptyList();
        }

        @Override
        public boolean reset() {
            return false;
        }
    };

    public final LinkedBlockingQueue<EventPoller> readyKeys = new LinkedBlockingQueue<>();

    public EventPoller take() throws InterruptedException {
        EventPoller key = readyKeys.take();
        if (key == CLOSED) {
            readyKeys.offer(CLOSED);
            throw new ClosedWatchServiceException();
        }
        return key;
    }

    public void onClosed() {
        readyKeys.offer(CLOSED);
    }
}
