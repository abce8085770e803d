/*
 * shutdown stops new tasks from being accepted but lets tasks already submitted finish, and it
 * does not wait for them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
    }
}
