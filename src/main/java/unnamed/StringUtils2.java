package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions, for Java callers.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static String dropLast(int count, String string) {
        return StringsKt.dropLast(string, count);
    }

    public static String substringAfterLast(String string, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(string, delimiter, missingDelimiterValue);
    }
}
