package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.bouncycastle.util.Arrays;

public final class bh0 {
    private bh0() {
    }

    public static byte[] p(byte[] data) {
        return Arrays.clone(data);
    }

    public static int g0(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static Job y0(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return CoroutineLauncher.launch(scope, context, block, defaults);
    }
}
