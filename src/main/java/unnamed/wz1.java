/*
 * Forwards to Kotlin's Intrinsics: d compares two values with null-safe equals, and G0 throws for
 * a lateinit property that is read before it was set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class wz1 {
    private wz1() {
    }

    public static boolean d(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void G0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
