/*
 * Mutable ValueHolder for a single elapsed time in milliseconds, kept in a public field that
 * starts at 0.
 */
package unnamed;

public final class ElapsedTime implements ValueHolder {
    public long elapsedMs;
}
