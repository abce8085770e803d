/*
 * Wraps Kotlin string comparisons: A1 tests equality ignoring case, and F1 tests a prefix with the
 * case rule the caller chooses.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class me4 {
    private me4() {
    }

    public static boolean A1(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    public static boolean F1(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
