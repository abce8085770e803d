package unnamed;

import androidx.media3.common.util.Assertions;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    // Reading a late-initialized property before it was set.
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // Kotlin's require: a false condition is an illegal argument.
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // media3's checkArgument: a false expression is an illegal argument.
    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Kotlin's NoWhenBranchMatchedException: a case that can't happen.
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
