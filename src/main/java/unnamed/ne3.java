package unnamed;

/**
 * A boolean that a lambda can change.
 */
public final class ne3 {
    public boolean c;
}
