package unnamed;

/**
 * The result that a waiting request is given.
 */
public interface AwaitedResult {
}
