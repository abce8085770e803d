/*
 * Holds a public key whose length must equal info.publicKeyLength; on a mismatch, Log2.fail runs
 * before keyBytes is set.
 */
package unnamed;

public final class PublicKeyData extends KeyBase {
    public final byte[] keyBytes;

    public PublicKeyData(KeyParameters info, byte[] key) {
        super(info, false);
        if (key.length != info.publicKeyLength) {
            Log2.fail("'p' has invalid length");
            throw null;
        }
        this.keyBytes = CoroutineLauncher.copy(key);
    }
}
