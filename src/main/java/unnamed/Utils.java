/*
 * Clamps a value into a range; when min exceeds max, min is returned.
 */
package unnamed;

public final class Utils {
    private Utils() {
    }

    // Kotlin's coerceIn.
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
