package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A trace of the app's tasks: its threads, and the failures of the tasks it ran.
 */
public final class TraceContext {
    public final TraceConfig config = new TraceConfig();
    public final ThreadTable threads = new ThreadTable();
    public final List<Throwable> failures = new ArrayList<>();
}
