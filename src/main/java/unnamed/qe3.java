package unnamed;

/**
 * A reference that a lambda can change.
 */
public final class qe3 {
    public Object c;
}
