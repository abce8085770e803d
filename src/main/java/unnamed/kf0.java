package unnamed;

import org.bouncycastle.crypto.KeyGenerationParameters;
import java.security.SecureRandom;

public final class kf0 extends KeyGenerationParameters {

    public final pf0 y;

    public kf0(pf0 y, SecureRandom random) {
        super(random, bitLength(y));
        this.y = y;
    }

    // Uses the explicit size when set, otherwise the bit length of d.
    private static int bitLength(pf0 parameters) {
        // For example, X = 0 with a 2048-bit d gives 2048.
        int length = parameters.X;
        return length == 0 ? parameters.d.bitLength() : length;
    }
}
