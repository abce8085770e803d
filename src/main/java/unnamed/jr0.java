/*
 * Holds Kotlin's Default coroutine dispatcher, meant for CPU-bound work, in static field a.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class jr0 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    private jr0() {
    }
}
