package unnamed;

/**
 * A stream that a StreamWrapper wraps.
 */
public interface SourceStream {
}
