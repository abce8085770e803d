/*
 * Joins prefix, value and suffix by string concatenation; a null prints as "null".
 */
package unnamed;

public final class MessageText {
    private MessageText() {
    }

    public static String wrap(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
