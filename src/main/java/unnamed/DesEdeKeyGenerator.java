/*
 * Generates Triple-DES keys of 16 or 24 bytes. init must run first, because it sets the random
 * source and the byte length that generateKey uses.
 */
package unnamed;

import org.bouncycastle.crypto.params.DESedeParameters;
import org.bouncycastle.crypto.params.DESParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import java.security.SecureRandom;

public final class DesEdeKeyGenerator extends ModeKeyGenerator {

    @Override
    public final byte[] generateKey() {
        byte[] key = new byte[this.strength];
        int i = 0;
        // Retries up to 20 times. Each try fixes odd parity and keeps the key only if it passes
        // both the weak-key and the real-EDE checks; after 20 failures it logs a state error and
        // returns null.
        do {
            this.random.nextBytes(key);
            DESParameters.setOddParity(key);
            if (!DESedeParameters.isWeakKey(key, 0, key.length) && DESedeParameters.isRealEDEKey(key, 0)) {
                return key;
            }
            i++;
        } while (i < 20);
        Log2.stateError("Unable to generate DES-EDE key");
        return null;
    }

    @Override
    public final void init(KeyGenerationParameters params2) {
        this.random = params2.getRandom();
        // Bits round up to bytes. 112 gives 14, which becomes 16; 168 gives 21 and 0 gives 0,
        // which both become 24; 128 and 192 stay at 16 and 24.
        this.strength = (params2.getStrength() + 7) / 8;
        int i = this.strength;
        if (i != 0 && i != 21) {
            if (i == 14) {
                this.strength = 16;
            } else if (i != 24 && i != 16) {
                Log2.argumentError("DESede key must be 192 or 128 bits long.");
                return;
            }
        } else {
            this.strength = 24;
        }
        // Null check on the currently registered constraints.
        CryptoServicesRegistrar.getServicesConstraints().getClass();
    }

    public DesEdeKeyGenerator(byte b) {
        super(b);
    }

}
