package unnamed;

/**
 * A session callback's answer that is known at once.
 */
public final class CompletedFuture extends ImmediateResult {
    public CompletedFuture(Object value) {
        super(value);
    }
}
