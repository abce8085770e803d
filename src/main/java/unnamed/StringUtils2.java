/*
 * Java-callable wrappers over kotlin.text functions with the arguments in this class's own order,
 * for example the count before the string.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions, for Java callers.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static String dropLast(int count, String string) {
        // Kotlin throws for a negative count and gives an empty string when the count exceeds the
        // length; for example dropLast(2, "abcd") is "ab".
        return StringsKt.dropLast(string, count);
    }

    public static String substringAfterLast(String string, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(string, delimiter, missingDelimiterValue);
    }

    public static java.util.List<String> split(CharSequence text, String[] delimiters) {
        // ignoreCase is false and limit 0, so every match splits with no cap.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String substringBeforeLast(String string, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringBeforeLast(string, delimiter, missingDelimiterValue);
    }

    public static String removePrefix(String string, String prefix) {
        return StringsKt.removePrefix(string, prefix);
    }

    public static String take(int count, String string) {
        // take(2, "abcd") gives "ab"; a count past the length returns the whole string.
        return StringsKt.take(string, count);
    }

    public static int indexOfChar(CharSequence string, char c, int startIndex, int defaults) {
        // The mask of defaulted arguments leaves ignoreCase false.
        return StringsKt.indexOf(string, c, startIndex, false);
    }
}
