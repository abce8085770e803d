package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

/**
 * A DER sequence built from its elements; callers mark encodedLength -1 for a length not worked
 * out yet.
 */
public class EncodedSequence extends DERSequence {
    public int encodedLength = -1;

    public EncodedSequence(ASN1Encodable first, ASN1Encodable second) {
        super(new ASN1Encodable[] {first, second});
    }

    public EncodedSequence(ASN1EncodableVector elements) {
        super(elements);
    }
}
