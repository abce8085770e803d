/*
 * Holds Kotlin's Unit singleton in static field a, ready to return as a result.
 */
package unnamed;

import kotlin.Unit;

public final class nq4 {
    public static final Unit a = Unit.INSTANCE;

    private nq4() {
    }
}
