/*
 * Immutable bundle of a block size, a count, a SecureRandom and a stride kept as flags.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomConfig {
    public final int blockSize;

    public final short flags;

    public final int count;

    public final SecureRandom random;

    public SecureRandomConfig(int blockSize, int stride, int count, SecureRandom random) {
        this.blockSize = blockSize;
        // Narrowed to short, so strides above 32767 wrap, e.g. 40000 becomes -25536.
        this.flags = (short) stride;
        this.count = count;
        this.random = random;
    }
}
