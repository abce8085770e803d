/*
 * An ASN.1 object that pairs a policy identifier with a qualifier. It encodes as a sequence of the
 * two fields and prints both in toString.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public final class PolicyQualifierInfo extends ASN1Object {
    public ObjectIdentifier policyIdentifier;
    public ASN1Encodable policyQualifier;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return new SequenceWrapper(this.policyIdentifier, this.policyQualifier);
    }

    @Override
    public final String toString() {
        return "PolicyQualifierInfo[" + this.policyIdentifier + ", " + this.policyQualifier + "]";
    }
}
