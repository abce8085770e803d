package unnamed;

/**
 * Tells the status codes that a protocol takes as no failure.
 */
public interface StatusChecker {
    boolean isWeakValue(long status);
}
