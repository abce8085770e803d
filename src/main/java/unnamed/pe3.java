package unnamed;

/**
 * A long that a lambda can change.
 */
public final class pe3 {
    public long c;
}
