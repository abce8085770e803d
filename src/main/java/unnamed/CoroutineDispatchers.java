package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    // Where the servers' blocking calls run.
    public static final CoroutineDispatcher instance = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
