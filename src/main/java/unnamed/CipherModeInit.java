/*
 * Initialises a JCE Cipher for this descriptor. The direction code chooses between encryption and
 * decryption, and the mode byte decides whether an IV is passed.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public final class CipherModeInit extends CipherDescriptor {
    /**
     * Read only by init: 0 takes the IV path and every other value skips it.
     */
    public final byte mode;

    public CipherModeInit(byte mode, int digestLength, int nativeBits, String cipherTransformation, String keyAlgorithm) {
        super(digestLength, nativeBits, cipherTransformation, keyAlgorithm);
        this.mode = mode;
    }

    @Override
    public final void init(Cipher cipher, int direction, byte[] key, byte[] ivBytes) throws InvalidAlgorithmParameterException, InvalidKeyException {
        switch (mode) {
            // mode 0 is initialised with an IV, every other mode without one
            case 0:
                // A direction of 1 means encrypt and any other value means decrypt. The key object
                // is built by createKey from the raw key bytes.
                cipher.init(direction == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, createKey(key), new IvParameterSpec(ivBytes));
                return;
            default:
                // ivBytes is ignored here even when it is non-null.
                cipher.init(direction == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, createKey(key));
                return;
        }
    }
}
