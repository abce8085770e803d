package unnamed;

/**
 * Two values given together.
 */
public final class ResultValue {
    public Object first;
    public Object second;
}
