/*
 * Holds one process-wide TraceContext, created when the class loads.
 */
package unnamed;

public final class TraceRegistry {
    public static final TraceContext current = new TraceContext();

    private TraceRegistry() {
    }
}
