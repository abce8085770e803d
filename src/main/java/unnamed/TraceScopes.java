package unnamed;

public final class TraceScopes {
    private TraceScopes() {
    }

    /**
     * Ends the trace scope of a task that ran; with tracing off none was opened.
     */
    public static void close() {
    }
}
