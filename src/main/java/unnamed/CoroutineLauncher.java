package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.bouncycastle.util.Arrays;

public final class CoroutineLauncher {
    /**
     * Starts block in scope; bit 1 of defaults leaves out the context, so the scope's own is used.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static CoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    private CoroutineLauncher() {
    }

    public static byte[] copy(byte[] data) {
        return Arrays.clone(data);
    }

    public static byte[] cloneArray(byte[] data) {
        return Arrays.clone(data);
    }

    public static byte[] cloneBytes(byte[] data) {
        return Arrays.clone(data);
    }

    public static byte[] copyRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static int hash(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static int hashCodeOf(byte[] data) {
        return Arrays.hashCode(data);
    }

    /**
     * Whether a's first aLength bytes and b's first bLength bytes, both read from offset, are the
     * same; two null arrays are equal.
     */
    public static boolean rangeEquals(byte[] a, int aLength, int offset, byte[] b, int bLength) {
        if (a == null || b == null) {
            return a == b;
        }
        return Arrays.areEqual(a, offset, offset + aLength, b, offset, offset + bLength);
    }
}
