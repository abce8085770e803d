package unnamed;

/*
 * Stands in for sshj's digest factories as the key exchanges name them, by kind: 1 is the SHA-256
 * of curve25519-sha256.
 */
public final class KeyAgreementKind {
    public final byte kind;

    public KeyAgreementKind(byte kind) {
        this.kind = kind;
    }
}
