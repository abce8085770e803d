package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoServicesRegistrar;

/**
 * The random source of key generation when none is given: the one set for this thread, else
 * BouncyCastle's default.
 */
public final class SecureRandoms {
    public static final ThreadLocal<SecureRandom> threadLocal = new ThreadLocal<>();

    public static SecureRandom getDefault() {
        SecureRandom random = threadLocal.get();
        return random != null ? random : CryptoServicesRegistrar.getSecureRandom();
    }
}
