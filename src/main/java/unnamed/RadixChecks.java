package unnamed;

import kotlin.text.CharsKt;

/**
 * Kotlin's check of a radix, for Java callers.
 */
public final class RadixChecks {
    private RadixChecks() {
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
