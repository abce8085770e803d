/*
 * Appends a number and a suffix to the caller's builder and returns its text.
 */
package unnamed;

public final class StringJoins {
    private StringJoins() {
    }

    public static String appendPercent(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
