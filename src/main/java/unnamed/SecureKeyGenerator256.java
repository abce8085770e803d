/*
 * Bouncy Castle key generation parameters fixed at 256-bit strength, which also carry generator
 * settings alongside the random source.
 */
package unnamed;

import org.bouncycastle.crypto.KeyGenerationParameters;
import java.security.SecureRandom;

public final class SecureKeyGenerator256 extends KeyGenerationParameters {

    public final GeneratorSettings settings;

    public SecureKeyGenerator256(SecureRandom random, GeneratorSettings settings) {
        super(random, 256);
        this.settings = settings;
    }
}
