package unnamed;

import com.hierynomus.protocol.commons.EnumWithValue;

/**
 * Authenticated encryption algorithms.
 */
public enum AeadAlgorithm implements EnumWithValue<AeadAlgorithm> {

    /**
     * CCM takes an 11-byte nonce here and GCM a 12-byte one. Callers size the IV from ivLength.
     */
    AES_128_CCM(
            1 /* value */,
            "AES/CCM/NoPadding" /* transformation */,
            11 /* ivLength */
    ),

    AES_128_GCM(
            2 /* value */,
            "AES/GCM/NoPadding" /* transformation */,
            12 /* ivLength */
    ),
    ;

    /** Algorithm code. */
    public final byte code;

    /**
     * Associated transformation name when used with
     * {@link javax.crypto.Cipher#getInstance(String)}.
     */
    public final String transformation;

    /** Length of the IV for the corresponding algorithm, in bytes. */
    public final byte ivLength;

    /**
     * Code and IV length are narrowed to byte, so values outside -128..127 would wrap silently.
     */
    AeadAlgorithm(long value, String transformation, int ivLength) {
        this.code = (byte) value;
        this.transformation = transformation;
        this.ivLength = (byte) ivLength;
    }

    /**
     * Widens the byte code, so CCM yields 1 and GCM yields 2.
     */
    @Override
    public final long getValue() {
        return code;
    }

}
