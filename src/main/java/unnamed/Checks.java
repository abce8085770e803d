package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and lateinit checks, called from the app's Java.
 */
public final class Checks {
    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
