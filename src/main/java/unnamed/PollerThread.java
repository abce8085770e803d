/*
 * A thread with two modes chosen by constructor. Mode 0 calls decode() on a decoder task
 * repeatedly until it returns false, and turns an interruption into IllegalStateException. Mode 1
 * is a daemon thread that blocks on a watch service and notifies the observable whenever a key
 * delivers events. It stops when the service is closed, the thread is interrupted, or a key can no
 * longer be reset.
 */
package unnamed;

import java.util.Collection;

import java.nio.file.ClosedWatchServiceException;

public final class PollerThread extends Thread {
    public final byte kind;
    public final Object target;

    public PollerThread(WatchPathObservable observable) {
        // The name combines a counter value with a prefix, giving each poller its own name.
        super(StringFormat.concat(WatchPathObservable.idCounter.getAndIncrement(), "WatchServicePathObservable.Poller-"));
        this.kind = 1;
        this.target = observable;
        this.setDaemon(true);
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                try {
                    while (((DecoderTask)target).decode()) {
                    }
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            default:
                WatchPathObservable observable = (WatchPathObservable) target;
                while (true) {
                    final EventPoller watchKey;
                    try {
                        watchKey = observable.watchService.take();
                    } catch (ClosedWatchServiceException | InterruptedException e2) {
                        break;
                    }
                    final Collection<?> events = watchKey.pollEvents();
                    events.getClass();
                    if (!events.isEmpty()) {
                        observable.notifyChanged();
                    }
                    // reset() returns false once the key is no longer valid, and then the poller
                    // stops.
                    if (watchKey.reset()) {
                        continue;
                    }
                    break;
                }
        }
    }

    public PollerThread(DecoderTask decoderTask) {
        super("ExoPlayer:SimpleDecoder");
        this.kind = 0;
        this.target = decoderTask;
    }
}
