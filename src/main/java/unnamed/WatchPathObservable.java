/*
 * The constructor opens a watch service, registers the path and builds a throttled notifier on the
 * main thread. It then starts a PollerThread that is given this instance. notifyChanged feeds the
 * notifier, which runs a snapshot of the observers. close cancels any pending notification before
 * it closes the watch service.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dravenex.hfiles.provider.linux.LinuxFileSystem;
import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * A watch of a local path through the watch service: its poller thread learns of each change, and
 * the observers are told on the main thread at most once an interval.
 */
public final class WatchPathObservable implements PathObservable {
    public static final AtomicInteger idCounter = new AtomicInteger();

    public final LinuxFileSystemHandle watchService;
    private final ArrayList<Runnable> observers = new ArrayList<>();
    private final ThrottledTask notifier;

    public WatchPathObservable(LinuxPath path, long intervalMillis) throws IOException {
        watchService = LinuxFileSystem.INSTANCE.newWatchService();
        try {
            watchService.register(path);
        } catch (IOException e) {
            // If registration fails, the service is closed before the exception is rethrown, so no
            // watch service is left open without an owner.
            watchService.close();
            throw e;
        }
        notifier = new ThrottledTask(new Handler(Looper.getMainLooper()), intervalMillis, () -> {
            ArrayList<Runnable> current;
            synchronized (observers) {
                // Observers are copied under the lock and run outside it. An observer that adds
                // another does not disturb the loop, and addObserver on other threads is not
                // blocked while observers run.
                current = new ArrayList<>(observers);
            }
            for (Runnable observer : current) {
                observer.run();
            }
            return Unit.INSTANCE;
        });
        // The thread is started last, after every field is set, because it receives this instance.
        new PollerThread(this).start();
    }

    @Override
    public void addObserver(Runnable observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public void notifyChanged() {
        notifier.invoke();
    }

    @Override
    public void close() throws IOException {
        notifier.cancel();
        watchService.close();
    }
}
