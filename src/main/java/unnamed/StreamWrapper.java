package unnamed;

/**
 * Wraps a source stream.
 */
public interface StreamWrapper {
    WrappedStream wrapStream(SourceStream stream);
}
