package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.TaskQueue;

/**
 * Runs a block on an OkHttp task queue at once, under the given name.
 */
public final class li4 {
    public static void c(TaskQueue queue, String name, Function0 block) {
        queue.execute(name, 0L, true, block);
    }
}
