package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Key factories from Bouncy Castle, which has the ECDSA factory that the platform lacks.
 */
public final class KeyFactories {
    public static final Provider PROVIDER = new BouncyCastleProvider();

    public static KeyFactory get(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm, PROVIDER);
    }
}
