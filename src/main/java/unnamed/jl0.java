/*
 * Holds Kotlin's shared IO coroutine dispatcher in static field q.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class jl0 {
    public static final CoroutineDispatcher q = Dispatchers.getIO();

    private jl0() {
    }
}
