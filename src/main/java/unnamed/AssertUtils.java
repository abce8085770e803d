/*
 * Throws an AssertionError with no message; it never returns normally.
 */
package unnamed;

public final class AssertUtils {
    public static void fail() {
        throw new AssertionError();
    }
}
