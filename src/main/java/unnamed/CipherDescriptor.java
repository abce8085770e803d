/*
 * Adapts sshj's BaseCipher setup so that subclasses implement an init taking an int direction
 * instead of the Mode enum. createKey exposes the base class's key spec building.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.schmizz.sshj.transport.cipher.BaseCipher;

/**
 * sshj's JCE cipher, initialised through init(cipher, direction, key, iv), where direction 1 is
 * encryption.
 */
public abstract class CipherDescriptor extends BaseCipher {
    public CipherDescriptor(int ivSize, int blockSize, String algorithm, String transformation) {
        super(ivSize, blockSize, algorithm, transformation);
    }

    public abstract void init(Cipher cipher, int direction, byte[] key, byte[] ivBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException;

    @Override
    protected void initCipher(Cipher cipher, Mode mode, byte[] key, byte[] iv)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Encrypt maps to 1; every other mode, such as Decrypt, maps to 2.
        init(cipher, mode == Mode.Encrypt ? 1 : 2, key, iv);
    }

    /**
     * Gives public access to getKeySpec, which builds this cipher's SecretKeySpec from raw key
     * bytes.
     */
    public SecretKeySpec createKey(byte[] key) {
        return getKeySpec(key);
    }
}
