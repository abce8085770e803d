package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class oi0 {
    private oi0() {
    }

    // The continuation that resumes through its context's dispatcher.
    public static Continuation N(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
