/*
 * Builds a KeyBase, passing false as its second argument, and keeps two byte arrays: either both
 * cut from one encoding at offset 32, or both taken from two separately given arrays.
 */
package unnamed;

/**
 * Holds the first 32 bytes of the key material and the remaining bytes separately.
 */
public final class KeyPairParams extends KeyBase {
    public final byte[] keyHalf;

    public final byte[] tailBytes;

    public KeyPairParams(KeyConfig configuration, byte[] encoded) {
        super(configuration, false);
        this.keyHalf = CoroutineLauncher.copyRange(encoded, 0, 32);
        this.tailBytes = CoroutineLauncher.copyRange(encoded, 32, encoded.length);
    }

    public KeyPairParams(KeyConfig configuration, byte[] keyHalf, byte[] tailBytes) {
        super(configuration, false);
        this.keyHalf = CoroutineLauncher.cloneArray(keyHalf);
        this.tailBytes = CoroutineLauncher.cloneArray(tailBytes);
    }
}
