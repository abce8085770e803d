package unnamed;

/**
 * A number that a lambda can change.
 */
public final class oe3 {
    public int c;
}
