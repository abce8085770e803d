/*
 * Appends a string and a char to the caller's builder and returns its text.
 */
package unnamed;

public final class StringBuilderUtil {
    public static String appendAndBuild(StringBuilder prefix, String value, char suffix) {
        return prefix.append(value).append(suffix).toString();
    }
}
