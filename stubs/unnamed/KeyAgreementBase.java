package unnamed;

/*
 * Stands in for sshj's Diffie-Hellman key exchange (AbstractDHG), whose constructor takes sshj's
 * DHBase and Digest, not the copies that X25519Agreement hands it: the agreement and the hash of
 * the exchange.
 */
public abstract class KeyAgreementBase {
    public final AnimationBase agreement;
    public final KeyAgreementKind digest;

    public KeyAgreementBase(AnimationBase agreement, KeyAgreementKind digest) {
        this.agreement = agreement;
        this.digest = digest;
    }
}
