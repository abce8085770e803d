/*
 * Builds a KeyAgreementBase from an X25519KeyAgreement created with both names "X25519" and a
 * 32-byte prefix array, paired with KeyAgreementKind 1.
 */
package unnamed;

public final class X25519Agreement extends KeyAgreementBase {
    public X25519Agreement() {
        super(createKeyAgreement(), new KeyAgreementKind((byte) 1));
    }

    private static X25519KeyAgreement createKeyAgreement() {
        X25519KeyAgreement keyAgreement = new X25519KeyAgreement("X25519", "X25519");
        keyAgreement.prefix = new byte[32];

        return keyAgreement;
    }
}
