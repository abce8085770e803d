/*
 * Tests whether a character occurs in text, matching case-sensitively through Kotlin's contains.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class fe4 {
    private fe4() {
    }

    public static boolean J1(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
