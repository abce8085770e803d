package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: background runs start-up work off the main thread.
 */
public final class AppExecutors {
    public static final ExecutorService background = Executors.newCachedThreadPool();
}
