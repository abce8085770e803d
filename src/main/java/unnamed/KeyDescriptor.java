package unnamed;

/**
 * A named parameter set of FixedLengthPublicKey and the length of its public keys.
 */
public final class KeyDescriptor {
    public final String name;
    private final int publicKeyLength;

    public KeyDescriptor(String name, int publicKeyLength) {
        this.name = name;
        this.publicKeyLength = publicKeyLength;
    }

    public int getPublicKeyLength() {
        return publicKeyLength;
    }
}
