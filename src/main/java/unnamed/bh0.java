package unnamed;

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
}
