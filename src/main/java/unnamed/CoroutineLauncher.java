package unnamed;

import org.bouncycastle.util.Arrays;

public final class CoroutineLauncher {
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
