package unnamed;

/**
 * A parameter set of PublicKeyData: the length its public keys must have.
 */
public final class KeyParameters {
    public final int publicKeyLength;

    public KeyParameters(int publicKeyLength) {
        this.publicKeyLength = publicKeyLength;
    }
}
