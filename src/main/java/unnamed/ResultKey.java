package unnamed;

/**
 * The key half of a ResultPair; no file says more of it.
 */
public interface ResultKey {
}
