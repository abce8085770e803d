package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;

/**
 * DSA key generation parameters whose group and random DhKeyPairGenerator reads as fields.
 */
public final class DhKeyGenParameters extends DSAKeyGenerationParameters {
    public final DhParameterSet parameters;
    public final SecureRandom random;

    public DhKeyGenParameters(SecureRandom random, DhParameterSet parameters) {
        super(random, parameters);
        this.parameters = parameters;
        this.random = random;
    }
}
