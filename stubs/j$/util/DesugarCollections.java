/*
 * Stands in for the desugared Java library that Android's build adds to an app (package j$), which
 * no registry here serves: the JDK's own collections do the same work.
 */
package j$.util;

import java.util.Collections;
import java.util.List;

public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <T> List<T> unmodifiableList(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }
}
