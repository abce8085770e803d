package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Diffie-Hellman key-pair generator. init must run before generateKeyPair, which reads keyParams.
 */
public final class DhKeyGenerator implements KeyPairGeneratorStrategy {
    public DhKeyContext keyParams;

    @Override
    public final void init(CodecList params) {
        DhKeyContext dParams = (DhKeyContext) params;
        this.keyParams = dParams;
        // Fails at init if the group has no prime, rather than later inside modPow.
        ClassArrayUtil.checkNotNull(dParams.keyParams.prime);
        KeyType keyType = this.keyParams.keyParams;
        ((ProviderInstance) ProviderStore.CURRENT.get()).getClass();
    }

    @Override
    public final DrawableHelper generateKeyPair() {

        BigInteger x = DhKeyUtils.zero;
        DhKeyContext params = this.keyParams;
        KeyType keyType = params.keyParams;

        BigInteger generatePrivate = DhKeyUtils.generatePrivate(keyType, (SecureRandom) params.random);

        // Public value y = g^x mod p. For example, g=2, x=5, p=23 gives 32 mod 23 = 9.
        BigInteger public_y = keyType.generator.modPow(generatePrivate, keyType.prime);
        return new DrawableHelper(new DhPublicKey(public_y, keyType), new DestroyableKey(generatePrivate, keyType), (byte) 6);
    }
}
