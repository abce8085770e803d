package unnamed;

public final class PolicyQualifierInfo extends Asn1Object {
    public ObjectIdentifier policyIdentifier;
    public Asn1Primitive policyQualifier;

    @Override
    public final Asn1Encodable toAsn1Object() {
        // Encoded as a sequence of the identifier followed by the qualifier, in that order.
        return new SequenceWrapper(this.policyIdentifier, this.policyQualifier);
    }

    @Override
    public final String toString() {
        return "PolicyQualifierInfo[" + this.policyIdentifier + ", " + this.policyQualifier + "]";
    }
}
