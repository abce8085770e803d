/*
 * Clamps value into the inclusive bounds first..last; for example, 12 in 0..10 gives 10, and an
 * empty range throws.
 */
package unnamed;

public final class RangeUtils {
    public static int clampToRange(int value, IntSpan range) {
        if (range.first > range.last) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range.first + ".." + range.last);
        }
        return value < range.first ? range.first : value > range.last ? range.last : value;
    }
}
