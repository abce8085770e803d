/*
 * Turns an array into a List through Kotlin's ArraysKt.asList.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class r40 {
    private r40() {
    }

    public static <T> List<T> x0(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
