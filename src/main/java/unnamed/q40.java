/*
 * Gives a list's first element; it returns null for a null or empty list and also for a null first
 * element.
 */
package unnamed;

import java.util.List;

public final class q40 {
    private q40() {
    }

    public static Object I0(List list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
