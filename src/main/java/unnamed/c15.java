package unnamed;

import kotlin.ResultKt;

public final class c15 {
    private c15() {
    }

    // Rethrows the failure that a suspend body is resumed with.
    public static void j0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
