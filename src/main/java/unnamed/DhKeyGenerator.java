/*
 * Generates Diffie-Hellman key pairs. init() stores the DhKeyContext parameters and checks the
 * modulus. generateKeyPair() then draws a private value x through DhKeyUtils with the context's
 * random source and derives the public value y = g^x mod p. init() has to run first, because
 * generateKeyPair() dereferences keyParams without checking it.
 */
package unnamed;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class DhKeyGenerator implements AsymmetricCipherKeyPairGenerator {
    public DhKeyContext keyParams;

    @Override
    public final void init(KeyGenerationParameters params) {
        // The cast throws ClassCastException for any other KeyGenerationParameters type, and a
        // missing modulus p is rejected here instead of at generation time.
        DhKeyContext dParams = (DhKeyContext) params;
        this.keyParams = dParams;
        ClassArrayUtil.checkNotNull(dParams.keyParams.getP());
        DHParameters keyType = this.keyParams.keyParams;
        CryptoServicesRegistrar.getServicesConstraints().getClass();
    }

    @Override
    public final AsymmetricCipherKeyPair generateKeyPair() {

        BigInteger x = DhKeyUtils.zero;
        DhKeyContext params = this.keyParams;
        DHParameters keyType = params.keyParams;

        BigInteger generatePrivate = DhKeyUtils.generatePrivate(keyType, (SecureRandom) params.random);

        // For example, g = 2, x = 3 and p = 11 give y = 8 mod 11 = 8.
        BigInteger public_y = keyType.getG().modPow(generatePrivate, keyType.getP());
        return new AsymmetricCipherKeyPair(new DHPublicKeyParameters(public_y, keyType), new DestroyableKey(generatePrivate, keyType));
    }
}
