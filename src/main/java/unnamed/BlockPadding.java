package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Pads a cipher's last block and finds the padding again, as BouncyCastle's block cipher paddings
 * do.
 */
public interface BlockPadding {
    void setRandom(SecureRandom random);

    int padBlock(byte[] block, int offset);

    int removePadding(byte[] block) throws InvalidCipherTextException;
}
