package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.DHKeyGenerationParameters;
import org.bouncycastle.crypto.params.DHParameters;

/**
 * Diffie-Hellman key generation parameters whose group and random DhKeyGenerator reads as fields.
 */
public final class DhKeyContext extends DHKeyGenerationParameters {
    public final DHParameters keyParams;
    public final SecureRandom random;

    public DhKeyContext(SecureRandom random, DHParameters keyParams) {
        super(random, keyParams);
        this.keyParams = keyParams;
        this.random = random;
    }
}
