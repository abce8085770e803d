package unnamed;

/**
 * A source stream as a StreamWrapper wraps it; kind tells the wrapping.
 */
public final class WrappedStream {
    public final SourceStream source;
    public final byte kind;

    public WrappedStream(SourceStream source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
