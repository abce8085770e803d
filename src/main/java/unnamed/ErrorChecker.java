package unnamed;

import kotlin.ResultKt;

public final class ErrorChecker {
    private ErrorChecker() {
    }

    // Rethrows the failure that a suspend body is resumed with.
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
