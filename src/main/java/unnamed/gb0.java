package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class gb0 {
    // What a suspend body returns when it suspends.
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private gb0() {
    }
}
