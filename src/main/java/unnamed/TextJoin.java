/*
 * String helpers that append their arguments in order.
 */
package unnamed;

public final class TextJoin {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * For example, builderWith(3, "a", "b") returns a builder holding "a3b".
     */
    public static StringBuilder builderWith(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
