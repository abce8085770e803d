package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: io runs file-system work off the main thread, background the start's work.
 */
public final class AppExecutors {
    public static final ExecutorService io = Executors.newCachedThreadPool();
    public static final ExecutorService background = Executors.newCachedThreadPool();
}
