/*
 * Static helpers that forward to BouncyCastle's array utilities and to the kotlinx coroutine
 * builders.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.bouncycastle.util.Arrays;

public final class bh0 {
    private bh0() {
    }

    public static byte[] p(byte[] data) {
        // BouncyCastle's clone returns null for a null array rather than throwing.
        return Arrays.clone(data);
    }

    public static int g0(byte[] data) {
        // Hashes the array's contents, so equal arrays give equal hashes; a null array gives 0.
        return Arrays.hashCode(data);
    }

    public static Job y0(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // The scope, context, block and defaults are all passed unchanged to
        // CoroutineLauncher.launch.
        return CoroutineLauncher.launch(scope, context, block, defaults);
    }

    // withContext: runs block in context and suspends the caller until it ends.
    public static Object s1(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /**
     * Makes the same call as s1, so it also suspends the caller until block ends and returns
     * block's result.
     */
    public static Object c1(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
