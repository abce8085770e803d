/*
 * Append a value and a suffix to the caller's builder, which they change, then return its whole
 * text.
 */
package unnamed;

public final class StringBuilders {
    public static String appendLast(StringBuilder prefix, long value, String suffix) {
        return prefix.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder prefix, String value, String suffix) {
        return prefix.append(value).append(suffix).toString();
    }
}
