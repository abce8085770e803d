/*
 * Static pass-throughs to Kotlin's CollectionsKt, so Java code can build a read-only list from an
 * array or raise Kotlin's index-overflow error.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's list functions, for Java callers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
