/*
 * Each helper appends to the caller's StringBuilder and returns its whole text, and the builder
 * keeps what was appended.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    // An exception's message after a prefix.
    public static String appendMessage(Exception e, StringBuilder prefix) {
        // A null message is appended as the text "null".
        return prefix.append(e.getMessage()).toString();
    }

    // "prefix" + the object's class + suffix, as a key of the wrong type is reported.
    public static String appendClassName(Object value, StringBuilder prefix, String suffix) {
        // The Class object prints as "class " plus its name, e.g. "class java.lang.Integer"; a
        // null value throws NullPointerException.
        return prefix.append(value.getClass()).append(suffix).toString();
    }

    public static String appendObject(Object value, StringBuilder prefix, String suffix) {
        return prefix.append(value.getClass()).append(suffix).toString();
    }

    public static String appendTypeName(Object value, StringBuilder prefix, String suffix) {
        return prefix.append(value.getClass()).append(suffix).toString();
    }

    public static String appendAll(StringBuilder prefix, String value, String suffix) {
        return prefix.append(value).append(suffix).toString();
    }

    public static String appendReturningParam(StringBuilder prefix, String value, char suffix) {
        return prefix.append(value).append(suffix).toString();
    }

    public static String appendWithSuffix(StringBuilder prefix, String value, char suffix) {
        return prefix.append(value).append(suffix).toString();
    }
}
