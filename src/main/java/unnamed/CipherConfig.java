/*
 * Names a block cipher with a key size in bits and builds its setup parameters in ECB mode without
 * padding.
 */
package unnamed;

public final class CipherConfig implements CipherAlgorithm {

    public final String name;
    public final short keySize;
    public final String algorithm;

    public CipherConfig(int keySize, String name, String algorithm) {
        this.name = name;
        this.keySize = (short) keySize;
        this.algorithm = algorithm;
    }

    @Override
    public final Object createParameters() {
        // keySize is in bits, so 256 gives a 32-byte key length. The mode string is the algorithm
        // name plus "/ECB/NoPadding", such as AES/ECB/NoPadding.
        return new CipherModeInit((byte)1, 0, keySize / 8, algorithm, algorithm.concat("/ECB/NoPadding"));
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return name;
    }

}
