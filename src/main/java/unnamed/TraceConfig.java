package unnamed;

/**
 * What a trace records; nothing beyond failures while tracing is off.
 */
public final class TraceConfig {
}
