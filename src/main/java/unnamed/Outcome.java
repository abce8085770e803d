package unnamed;

/**
 * What a loader has: still loading, loaded, or failed; each keeps the last value it had.
 */
public abstract class Outcome {
    public abstract Object value();
}
