package unnamed;

import kotlin.Unit;

/**
 * What a Kotlin function that returns nothing gives back.
 */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
